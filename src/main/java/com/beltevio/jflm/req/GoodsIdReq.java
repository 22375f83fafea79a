/*
 * Holds the int product id that ProductDetailPresenter.addCart sends.
 */
package com.beltevio.jflm.req;

public class GoodsIdReq {
    private int goodsId;

    public GoodsIdReq(int goodsId) {
        this.goodsId = goodsId;
    }
}
