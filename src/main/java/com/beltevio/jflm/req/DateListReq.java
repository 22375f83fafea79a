/*
 * Request body for one page of a channel's entries on a single date; pageNum is the page to fetch
 * and pageSize its length.
 */
package com.beltevio.jflm.req;

public class DateListReq {
    private String channel;
    /** "yyyy-MM-dd" */
    private String date;
    private int pageNum;
    private int pageSize;

    public DateListReq(String channel, String date, int pageNum, int pageSize) {
        this.channel = channel;
        this.date = date;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
