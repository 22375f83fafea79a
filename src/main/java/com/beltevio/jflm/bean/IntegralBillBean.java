/*
 * `income` and `expend` are ints, while `pointListList` is only one page, so the totals may cover
 * more entries than the page holds.
 */
package com.beltevio.jflm.bean;

import java.io.Serializable;
import java.util.List;

/** Income and expense totals of the filtered entries, and one page of them. */
public class IntegralBillBean extends Basebean {
    private int income;
    private int expend;
    private List<PointListListBean> pointListList;

    public int getIncome() {
        return income;
    }

    public int getExpend() {
        return expend;
    }

    public List<PointListListBean> getPointListList() {
        return pointListList;
    }

    public static class PointListListBean implements Serializable {
        private String remark;
        private String addTime;
        /**
         * A boolean direction flag. Which value means income is not fixed in this class, so a
         * screen must follow the response's convention when signing `point`.
         */
        private boolean changeType;
        /**
         * An int, so point amounts are whole numbers.
         */
        private int point;

        public String getRemark() {
            return remark;
        }

        public String getAddTime() {
            return addTime;
        }

        public boolean isChangeType() {
            return changeType;
        }

        public int getPoint() {
            return point;
        }
    }
}
