/*
 * Read-only. Nothing in the class sets a field, so `getMerLists` returns null and `getTotalNum`
 * returns 0 when the response left them out.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** A page of direct merchants and their count. */
public class DirMerListBean extends Basebean {
    private int totalNum;
    private List<MerListsBean> merLists;

    public int getTotalNum() {
        return totalNum;
    }

    public List<MerListsBean> getMerLists() {
        return merLists;
    }

    public static class MerListsBean {
        private String sid;
        private String shopName;
        private String mobile;
        /** In the date range. */
        private String transAmount;
        private String totalTransAmount;
        /**
         * Counts trades. As an int it reads 0 when absent, while the amount strings beside it read
         * null.
         */
        private int transNum;

        public String getSid() {
            return sid;
        }

        public String getShopName() {
            return shopName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getTotalTransAmount() {
            return totalTransAmount;
        }

        public int getTransNum() {
            return transNum;
        }
    }
}
