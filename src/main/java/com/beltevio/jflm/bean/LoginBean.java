/*
 * Holds the token from a login reply. `getToken` returns null if the reply carried none.
 */
package com.beltevio.jflm.bean;

public class LoginBean extends Basebean {
    private String token;

    public String getToken() {
        return token;
    }
}
