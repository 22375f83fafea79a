package com.beltevio.jflm.bean;

import java.io.Serializable;

/**
 * Base of every answer body: handResult() puts the envelope's message here.
 */
public class Basebean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
