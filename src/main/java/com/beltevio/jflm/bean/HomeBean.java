/*
 * Gathers the home screen's data from one response: headline amounts, activation counts, two flags
 * and three lists. `AdListBean` is the only nested type with setters, so ad entries can also be
 * built or patched locally. The nested types implement `Serializable`, so they can go into Intent
 * extras. `HomeBean` itself is serializable only if `Basebean` is.
 */
package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/** The home screen: card totals, 7-day/month figures (index 0, 1), ads, new-message flag. */
public class HomeBean extends Basebean {
    private String transAmount;
    private String transBenefit;
    private int totalActiveNum;
    /**
     * Counted separately from `totalActiveNum`. Both are ints and read 0 when absent.
     */
    private int d0DirectActiveNum;
    /**
     * Primitive booleans default to false, so a response without these keys reads both flags as
     * false.
     */
    private boolean hasNewMessage;
    private boolean realAuth;
    /**
     * Index 0 is the 7-day figure and index 1 the month. A list shorter than two makes `get(1)`
     * throw `IndexOutOfBoundsException`.
     */
    private List<TransDataBean> transData;
    private List<TerminalDataBean> terminalData;
    private List<AdListBean> adList;

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransBenefit() {
        return transBenefit;
    }

    public int getTotalActiveNum() {
        return totalActiveNum;
    }

    public int getD0DirectActiveNum() {
        return d0DirectActiveNum;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public boolean isRealAuth() {
        return realAuth;
    }

    public List<TransDataBean> getTransData() {
        return transData;
    }

    public List<TerminalDataBean> getTerminalData() {
        return terminalData;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Has the same four fields as `MyAdListBean.ListBean` but is a separate type. Its setters
     * allow entries to be filled by hand.
     */
    public static class AdListBean implements Serializable {
        private String imgUrl;
        private String linkUrl;
        private String title;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One period's trade totals. `transNum` is a count while the amounts stay strings, so any sum
     * or comparison needs parsing first.
     */
    public static class TransDataBean implements Serializable {
        private String transAmount;
        private int transNum;
        private String transBenefit;

        public String getTransAmount() {
            return transAmount;
        }

        public int getTransNum() {
            return transNum;
        }

        public String getTransBenefit() {
            return transBenefit;
        }
    }

    /**
     * One period's terminal figures: opened and activated counts plus the returned amount as a
     * string.
     */
    public static class TerminalDataBean implements Serializable {
        private int openNum;
        private int activeNum;
        private String returnAmount;

        public int getOpenNum() {
            return openNum;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }
}
