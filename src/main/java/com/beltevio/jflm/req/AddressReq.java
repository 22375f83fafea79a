/*
 * Wraps one int address id as a request body, set only in the constructor.
 */
package com.beltevio.jflm.req;

public class AddressReq {
    private int id;

    public AddressReq(int id) {
        this.id = id;
    }
}
