package com.beltevio.jflm.bean;

/** The newest app version: its code, download address, notes and whether it is forced. */
public class UpGradeBean extends Basebean {
    private int versionCode;
    private String url;
    private String content;
    private boolean constraint;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
