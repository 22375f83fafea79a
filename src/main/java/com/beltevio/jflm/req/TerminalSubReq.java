/*
 * Carries a start and end time, a page number and size, a channel and the type string, set by the
 * constructor in that order. TranDirQueryReq takes similar fields in another order, so match
 * arguments by position.
 */
package com.beltevio.jflm.req;

public class TerminalSubReq {
    private String startTime;
    private String endTime;
    private int pageNum;
    private int pageSize;
    private String channel;
    /** "direct" or "aff" */
    private String type;

    public TerminalSubReq(String startTime, String endTime, int pageNum, int pageSize, String channel, String type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.channel = channel;
        this.type = type;
    }
}
