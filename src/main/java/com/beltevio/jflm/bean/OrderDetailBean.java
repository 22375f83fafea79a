/*
 * Holds the order header, the receiver's name, phone and address text, and the order lines. The
 * lines reuse `CartDataBean.ListBean`, so the order's goods use the cart's row type, and any
 * change to that class changes this reply's shape too.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** One order with its goods and delivery address. */
public class OrderDetailBean extends Basebean {
    private String orderNo;
    private String statusDesc;
    private String totalAmount;
    private String createTime;
    private String receiveName;
    private String mobile;
    private String content;
    private List<CartDataBean.ListBean> list;

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getContent() {
        return content;
    }

    public List<CartDataBean.ListBean> getList() {
        return list;
    }
}
