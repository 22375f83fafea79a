/*
 * Counts are ints that default to 0, and amounts are strings left as received. A missing list
 * makes `getTerminalActiveLists` return null, so callers must check before iterating.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** Per-day activations of one kind (direct or partner); the totals are in the direct* fields. */
public class TerminalSubBean extends Basebean {
    private int directActiveNum;
    private String directReturnAmount;
    private List<TerminalActiveListsBean> terminalActiveLists;

    public int getDirectActiveNum() {
        return directActiveNum;
    }

    public String getDirectReturnAmount() {
        return directReturnAmount;
    }

    public List<TerminalActiveListsBean> getTerminalActiveLists() {
        return terminalActiveLists;
    }

    public static class TerminalActiveListsBean {
        /** "yyyy年MM月dd日" */
        private String date;
        private int activeNum;
        /**
         * The day's returned amount, kept as text, so summing days needs parsing first.
         */
        private String returnAmount;

        public String getDate() {
            return date;
        }

        public int getActiveNum() {
            return activeNum;
        }

        public String getReturnAmount() {
            return returnAmount;
        }
    }
}
