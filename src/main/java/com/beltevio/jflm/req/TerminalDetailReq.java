/*
 * Carries activeStatus and channel as strings, the type flag, and a page number and size. All are
 * set only by the constructor, and none has a getter.
 */
package com.beltevio.jflm.req;

public class TerminalDetailReq {
    private String activeStatus;
    private String channel;
    /** 0 all terminals, 1 those that may be transferred */
    private int type;
    private int pageNum;
    private int pageSize;

    public TerminalDetailReq(String activeStatus, String channel, int type, int pageNum, int pageSize) {
        this.activeStatus = activeStatus;
        this.channel = channel;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
