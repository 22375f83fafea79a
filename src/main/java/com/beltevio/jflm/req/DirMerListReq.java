/*
 * Request body built by DirMerPresenter.dirMerList: a date range, an optional order code and
 * paging. The presenter's page argument is stored as pageNum.
 */
package com.beltevio.jflm.req;

public class DirMerListReq {
    private String startTime;
    private String endTime;
    /** A code of "dict_mer_order"; null for the default order. */
    private String orderType;
    private int pageNum;
    private int pageSize;

    public DirMerListReq(String startTime, String endTime, String orderType, int pageNum, int pageSize) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderType = orderType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
