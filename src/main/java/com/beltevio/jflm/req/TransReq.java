/*
 * Carries a channel and a start and end time. Unlike TerminalReq, the constructor takes the
 * channel first.
 */
package com.beltevio.jflm.req;

public class TransReq {
    private String channel;
    private String startTime;
    private String endTime;

    public TransReq(String channel, String startTime, String endTime) {
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
