/*
 * Wraps a String id, which ProductDetailPresenter.detail uses to look up one product.
 */
package com.beltevio.jflm.req;

public class IdReq {
    private String id;

    public IdReq(String id) {
        this.id = id;
    }
}
