/*
 * Each day row extends this class, so a row carries the same four amount getters for its own day
 * plus a date. The inherited `incomeDetailLists` is an extra field that a row may leave null.
 */
package com.beltevio.jflm.bean;

import java.util.List;

/** Income per day (profit shares, cash-backs, activity rewards) with the range totals. */
public class EarningDetailBean extends Basebean {
    private String totalAmount;
    private String benefitAmount;
    private String returnAmount;
    private String activityAmount;
    private List<IncomeDetailListsBean> incomeDetailLists;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public List<IncomeDetailListsBean> getIncomeDetailLists() {
        return incomeDetailLists;
    }

    /**
     * Inherits from the outer class rather than directly from `Basebean`, so it also gets
     * everything `Basebean` declares.
     */
    public static class IncomeDetailListsBean extends EarningDetailBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
