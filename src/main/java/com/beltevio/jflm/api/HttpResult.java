package com.beltevio.jflm.api;

/**
 * The envelope of every answer: {"code": "...", "msg": "...", "body": {...}}.
 */
public class HttpResult<T> {
    private String code;
    private String msg;
    private T body;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
