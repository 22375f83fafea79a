/*
 * Carries a start time, an end time and a channel as strings, all set only by the constructor.
 */
package com.beltevio.jflm.req;

public class TerminalReq {
    private String startTime;
    private String endTime;
    private String channel;

    public TerminalReq(String startTime, String endTime, String channel) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.channel = channel;
    }
}
