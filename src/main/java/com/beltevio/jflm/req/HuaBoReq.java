package com.beltevio.jflm.req;

public class HuaBoReq {
    /** sid of the receiving organization */
    private String organId;
    /** comma-separated */
    private String serialNos;

    public HuaBoReq(String organId, String serialNos) {
        this.organId = organId;
        this.serialNos = serialNos;
    }
}
