/*
 * Same fields as NoticesReq: a page number and a page size, set only by the constructor.
 */
package com.beltevio.jflm.req;

public class PageSizeReq {
    private int pageNum;
    private int pageSize;

    public PageSizeReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
