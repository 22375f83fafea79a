/*
 * Request body built by EarningDetailPresenter.incomeDetail, holding a start and an end date plus
 * paging; page arrives here as pageNum.
 */
package com.beltevio.jflm.req;

public class EarningDetailReq {
    private String startTime;
    private String endTime;
    private int pageNum;
    private int pageSize;

    public EarningDetailReq(String startTime, String endTime, int pageNum, int pageSize) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
