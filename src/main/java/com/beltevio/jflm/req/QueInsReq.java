/*
 * Carries an organization name and number, the isInclude flag, and a page number and size. All
 * five fields are set only by the constructor, with no getters.
 */
package com.beltevio.jflm.req;

public class QueInsReq {
    /** 1: the user's own organization is listed too */
    private int isInclude;
    private String organName;
    private String organNum;
    private int pageNum;
    private int pageSize;

    public QueInsReq(int isInclude, String organName, String organNum, int pageNum, int pageSize) {
        this.isInclude = isInclude;
        this.organName = organName;
        this.organNum = organNum;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
