/*
 * Holds one merchant's profile and trade figures as read-only fields. Only getters exist, so
 * values come from outside the class, and a string is null if it is absent.
 */
package com.beltevio.jflm.bean;

/** One merchant. */
public class DirMerDetailBean extends Basebean {
    private String sid;
    private String shopName;
    private String mobile;
    private String channelDes;
    private String createTime;
    private String monthTransAmount;
    private String totalTransAmount;
    /**
     * A primitive int, so an absent count reads as 0 rather than null, unlike the string amounts
     * beside it.
     */
    private int totalTransNum;

    public String getSid() {
        return sid;
    }

    public String getShopName() {
        return shopName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getChannelDes() {
        return channelDes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMonthTransAmount() {
        return monthTransAmount;
    }

    public String getTotalTransAmount() {
        return totalTransAmount;
    }

    public int getTotalTransNum() {
        return totalTransNum;
    }
}
