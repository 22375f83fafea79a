/*
 * Keeps the envelope's code next to its message. The message is also passed to super, so
 * getMessage() and getMsg() return the same text.
 */
package com.beltevio.jflm.api;

/**
 * An answer whose code is not HttpCode.SUCCESS.
 */
public class ApiException extends Exception {
    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
