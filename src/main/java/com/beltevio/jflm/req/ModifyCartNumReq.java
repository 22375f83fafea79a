package com.beltevio.jflm.req;

/** num changes the row by one (+1 or -1); num 0 sets the row to quantity. */
public class ModifyCartNumReq {
    private int quantity;
    private int num;
    private int goodsId;

    public ModifyCartNumReq(int quantity, int num, int goodsId) {
        this.quantity = quantity;
        this.num = num;
        this.goodsId = goodsId;
    }
}
