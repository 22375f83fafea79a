/*
 * Carries a page number and page size, both set only by the constructor, with no getters.
 */
package com.beltevio.jflm.req;

public class NoticesReq {
    private int pageNum;
    private int pageSize;

    public NoticesReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
