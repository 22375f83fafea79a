/*
 * Two empty subclasses of `TransBean.RatiosAmountBean` give the range totals and each day's
 * per-rate amounts distinct types with the same three getters, so code that takes the base type
 * can read both. These day strings use a different pattern from `TransBean`'s chart days, so
 * matching the two needs conversion.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** Per-day rows of one type (direct or partner) over a date range, with the range totals. */
public class TranDirQueryBean extends Basebean {
    private String transAmount;
    /**
     * Per-rate totals over the whole range, unlike each row's `ratiosAmount`, which covers one
     * day.
     */
    private TotalRatiosBean ratiosAmount;
    private List<TransTypeQueryListsBean> transTypeQueryLists;

    public String getTransAmount() {
        return transAmount;
    }

    public TotalRatiosBean getRatiosAmount() {
        return ratiosAmount;
    }

    public List<TransTypeQueryListsBean> getTransTypeQueryLists() {
        return transTypeQueryLists;
    }

    public static class TotalRatiosBean extends TransBean.RatiosAmountBean {
    }

    public static class TransTypeQueryListsBean {
        /** "yyyy年MM月dd日" */
        private String date;
        private String transAmount;
        private RatiosAmountBean ratiosAmount;

        public String getDate() {
            return date;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public RatiosAmountBean getRatiosAmount() {
            return ratiosAmount;
        }

        public static class RatiosAmountBean extends TransBean.RatiosAmountBean {
        }
    }
}
