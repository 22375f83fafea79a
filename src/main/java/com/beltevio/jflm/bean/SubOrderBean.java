package com.beltevio.jflm.bean;

/** A submitted order: its number and the pay page (HTML) to show. */
public class SubOrderBean extends Basebean {
    private String orderNo;
    private String formText;

    public String getOrderNo() {
        return orderNo;
    }

    public String getFormText() {
        return formText;
    }
}
