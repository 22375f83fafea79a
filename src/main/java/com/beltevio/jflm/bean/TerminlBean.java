package com.beltevio.jflm.bean;

import java.util.List;

/** Activation totals over a range; terminalData holds the chart lines: 0 total, 1 direct, 2 partner. */
public class TerminlBean extends Basebean {
    private int totalActiveNum;
    private int directActiveNum;
    private int affActiveNum;
    private String directReturnAmount;
    private String affActiveAmount;
    private List<TerminalDataBean> terminalData;

    public int getTotalActiveNum() {
        return totalActiveNum;
    }

    public int getDirectActiveNum() {
        return directActiveNum;
    }

    public int getAffActiveNum() {
        return affActiveNum;
    }

    public String getDirectReturnAmount() {
        return directReturnAmount;
    }

    public String getAffActiveAmount() {
        return affActiveAmount;
    }

    public List<TerminalDataBean> getTerminalData() {
        return terminalData;
    }

    /** One line: the days (x) and their activation counts (y). */
    public static class TerminalDataBean {
        private List<String> x;
        private List<Integer> y;

        public List<String> getX() {
            return x;
        }

        public List<Integer> getY() {
            return y;
        }
    }
}
