/*
 * Carries one order number, set only by the constructor.
 */
package com.beltevio.jflm.req;

public class OrderNoReq {
    private String orderNo;

    public OrderNoReq(String orderNo) {
        this.orderNo = orderNo;
    }
}
