/*
 * Wraps a list of product ids as a request body, storing the caller's list reference as given.
 */
package com.beltevio.jflm.req;

import java.util.List;

public class GoodsIds {
    private List<Integer> goodsIds;

    public GoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }
}
