/*
 * Holds a day total and a list of rows. The class has no setters or constructor, so each getter
 * returns null until the object is filled from a response. The rows' nested ratio type adds
 * nothing of its own.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/**
 * One day's rows: direct, one per transaction (merchant, amount, rate); partner, one per partner
 * with its amounts per rate.
 */
public class DirDetailBean extends Basebean {
    private String transAmount;
    private List<TransTypeDayQueryListsBean> transTypeDayQueryLists;

    public String getTransAmount() {
        return transAmount;
    }

    public List<TransTypeDayQueryListsBean> getTransTypeDayQueryLists() {
        return transTypeDayQueryLists;
    }

    public static class TransTypeDayQueryListsBean {
        private String name;
        private String transAmount;
        private String ratio;
        private RatiosAmountBean ratiosAmount;

        public String getName() {
            return name;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getRatio() {
            return ratio;
        }

        public RatiosAmountBean getRatiosAmount() {
            return ratiosAmount;
        }

        /**
         * An empty subclass, so it inherits `getTotal50Amount`, `getTotal55Amount` and
         * `getTotal60Amount`. Code written for `TransBean.RatiosAmountBean` can read these rows
         * too.
         */
        public static class RatiosAmountBean extends TransBean.RatiosAmountBean {
        }
    }
}
