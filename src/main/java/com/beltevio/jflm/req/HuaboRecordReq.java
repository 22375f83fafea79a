/*
 * Request body built by Page2Presenter.huaBoRecord: a serial-number range, a time range, an
 * organization and paging. The constructor takes its arguments in field declaration order, so
 * callers must keep that order.
 */
package com.beltevio.jflm.req;

public class HuaboRecordReq {
    private String endNo;
    private String endTime;
    /** organization number */
    private String organId;
    private int pageNum;
    private int pageSize;
    private String startNo;
    private String startTime;

    public HuaboRecordReq(String endNo, String endTime, String organId, int pageNum, int pageSize, String startNo, String startTime) {
        this.endNo = endNo;
        this.endTime = endTime;
        this.organId = organId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.startNo = startNo;
        this.startTime = startTime;
    }
}
