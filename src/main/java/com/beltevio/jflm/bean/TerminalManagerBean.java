/*
 * Each channel row gives its code, name, total, active and inactive counts. All counts are ints,
 * so missing ones read as 0. Nothing here checks that `activeNum` plus `noActiveNum` equals `num`,
 * or that the rows add up to `totalNum`.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** Terminal counts, in all and per channel. */
public class TerminalManagerBean extends Basebean {
    private int totalNum;
    private int activeNum;
    private List<TerminalManagerListsBean> terminalManagerLists;

    public int getTotalNum() {
        return totalNum;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public List<TerminalManagerListsBean> getTerminalManagerLists() {
        return terminalManagerLists;
    }

    public static class TerminalManagerListsBean {
        private String channelCode;
        private String channelName;
        private int num;
        private int activeNum;
        private int noActiveNum;

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getNum() {
            return num;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public int getNoActiveNum() {
            return noActiveNum;
        }
    }
}
