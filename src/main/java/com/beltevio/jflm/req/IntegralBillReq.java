/*
 * Request body for one page of a channel's entries between startTime and endTime. The constructor
 * assigns each argument to the field of the same name.
 */
package com.beltevio.jflm.req;

public class IntegralBillReq {
    private String channel;
    private String startTime;
    private String endTime;
    private int pageNum;
    private int pageSize;

    public IntegralBillReq(String channel, String startTime, String endTime, int pageNum, int pageSize) {
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
