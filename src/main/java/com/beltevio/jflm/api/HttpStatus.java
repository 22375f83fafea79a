/*
 * Gson-mapped response envelope holding a code, a message and the body as a raw string.
 * isCodeInvalid treats every code other than "00000", including null, as failure.
 */
package com.beltevio.jflm.api;

import com.google.gson.annotations.SerializedName;

public class HttpStatus {



    @SerializedName("body")
    private String body;
    @SerializedName("code")
    private String mCode;
    @SerializedName("msg")
    private String mMessage;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * API是否请求失败
     */

    public boolean isCodeInvalid() {

        return !"00000".equals(mCode);
    }
}
