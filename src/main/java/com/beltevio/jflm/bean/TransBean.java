package com.beltevio.jflm.bean;

import java.util.List;

/**
 * Totals of a date range (trans/queryInfo: transactions, trans/queryBenefitInfo: profit shares),
 * the totals per rate and three per-day lines: total, direct, partner.
 */
public class TransBean extends Basebean {
    private String totalTransAmount;
    private String totalBenefitAmount;
    private String directTransAmount;
    private String affTransAmount;
    private RatiosAmountBean ratiosAmount;
    private List<TransQueryLinesBean> transQueryLines;

    public String getTotalTransAmount() {
        return totalTransAmount;
    }

    public String getTotalBenefitAmount() {
        return totalBenefitAmount;
    }

    public String getDirectTransAmount() {
        return directTransAmount;
    }

    public String getAffTransAmount() {
        return affTransAmount;
    }

    public RatiosAmountBean getRatiosAmount() {
        return ratiosAmount;
    }

    public List<TransQueryLinesBean> getTransQueryLines() {
        return transQueryLines;
    }

    /** Amounts at the rates 0.50%, 0.55% and 0.60%. */
    public static class RatiosAmountBean {
        private String total50Amount;
        private String total55Amount;
        private String total60Amount;

        public String getTotal50Amount() {
            return total50Amount;
        }

        public String getTotal55Amount() {
            return total55Amount;
        }

        public String getTotal60Amount() {
            return total60Amount;
        }
    }

    /** One line: x the days ("yyyy-MM-dd"), y the day's values. */
    public static class TransQueryLinesBean {
        private List<String> x;
        private List<Double> y;

        public List<String> getX() {
            return x;
        }

        public List<Double> getY() {
            return y;
        }
    }
}
