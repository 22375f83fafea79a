/*
 * Gson fills these fields from an answer body, and callers read them through getters only.
 */
package com.beltevio.jflm.bean;

import com.google.gson.annotations.SerializedName;

/** One address as the editor shows it: region (code and names) and street apart. */
public class AddressBean extends Basebean {
    private int id;
    private String receiveName;
    private String mobile;
    private String areaCode;
    private String areaName;
    private String address;
    @SerializedName("default")
    private boolean defaultX;

    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefaultX() {
        return defaultX;
    }
}
