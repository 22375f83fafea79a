/*
 * Filled by setters rather than a constructor: addressId, plus cart row ids in cartList or goods
 * id and quantity pairs in list. A field whose setter is never called stays 0 or null.
 */
package com.beltevio.jflm.req;

import java.util.List;

/** An order from cart rows (cartList) or from items bought directly (list). */
public class SubOrderReq {
    private int addressId;
    private List<Integer> cartList;
    private List<ListBean> list;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setCartList(List<Integer> cartList) {
        this.cartList = cartList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int goodsId;
        private int quantity;

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
