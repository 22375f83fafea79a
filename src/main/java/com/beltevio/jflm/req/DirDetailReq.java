/*
 * Request body built by ShareDetailPresenter.dirDetail, whose page argument becomes pageNum. The
 * constructor order is channel, pageNum, pageSize, type, date.
 */
package com.beltevio.jflm.req;

public class DirDetailReq {
    private String channel;
    private int pageNum;
    private int pageSize;
    private String type;
    /** "yyyy-MM-dd" */
    private String date;

    public DirDetailReq(String channel, int pageNum, int pageSize, String type, String date) {
        this.channel = channel;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
        this.date = date;
    }
}
