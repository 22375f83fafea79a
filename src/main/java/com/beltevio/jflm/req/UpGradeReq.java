/*
 * Carries one appType string, set only by the constructor.
 */
package com.beltevio.jflm.req;

public class UpGradeReq {
    private String appType;

    public UpGradeReq(String appType) {
        this.appType = appType;
    }
}
