package com.beltevio.jflm.req;

/** The regions under parentCode ("" for the top level). */
public class AreaReq {
    private String parentCode;

    public AreaReq(String parentCode) {
        this.parentCode = parentCode;
    }
}
