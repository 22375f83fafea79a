/*
 * Carries one address as a request body. The constructor takes the seven values in field order and
 * assigns each to its field; the class declares no setters or getters.
 */
package com.beltevio.jflm.req;

/** id 0 adds a new address, else edits that one. */
public class AddAddressReq {
    private int id;
    private String receiveName;
    private String mobile;
    private String areaCode;
    private String areaName;
    private String address;
    private boolean isDefault;

    public AddAddressReq(int id, String receiveName, String mobile, String areaCode, String areaName, String address, boolean isDefault) {
        this.id = id;
        this.receiveName = receiveName;
        this.mobile = mobile;
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.address = address;
        this.isDefault = isDefault;
    }
}
