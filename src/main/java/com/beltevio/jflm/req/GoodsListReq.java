/*
 * Request body for one page of goods in a channel; pageNum and pageSize are taken as given.
 */
package com.beltevio.jflm.req;

public class GoodsListReq {
    private String channel;
    private int pageNum;
    private int pageSize;

    public GoodsListReq(String channel, int pageNum, int pageSize) {
        this.channel = channel;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
