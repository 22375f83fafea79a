/*
 * Carries type, a start and end time, a channel, and a page number and size, set by the
 * constructor in that order. Type comes first here, while TerminalSubReq takes it last.
 */
package com.beltevio.jflm.req;

public class TranDirQueryReq {
    private String type;
    private String startTime;
    private String endTime;
    private String channel;
    private int pageNum;
    private int pageSize;

    public TranDirQueryReq(String type, String startTime, String endTime, String channel, int pageNum, int pageSize) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.channel = channel;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
