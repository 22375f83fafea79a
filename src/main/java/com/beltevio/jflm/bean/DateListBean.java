/*
 * Gson fills the day's total count and amount and a list of rows. The amounts stay strings, so
 * they are shown as sent and never parsed here.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** One day's partner activations, a row per partner and channel. */
public class DateListBean extends Basebean {
    private int activeNum;
    private String returnAmount;
    private List<TerminalDayActiveListBean> terminalDayActiveList;

    public int getActiveNum() {
        return activeNum;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public List<TerminalDayActiveListBean> getTerminalDayActiveList() {
        return terminalDayActiveList;
    }

    /**
     * Each row has its own count and amount. The day figures above are separate fields and are not
     * computed from these rows.
     */
    public static class TerminalDayActiveListBean {
        private String organNum;
        private String channelName;
        private int activeNum;
        private String returnAmount;

        public String getOrganNum() {
            return organNum;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }
}
