/*
 * The login request body. It is fixed at construction and has no getters, so only a field-reading
 * serializer sees `mobile` and `password`.
 */
package com.beltevio.jflm.bean;

public class LoginReq {
    private String mobile;
    private String password;

    public LoginReq(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
