/*
 * Contract for paged integral bill rows filtered by channel and date range, plus a separate
 * dictionary fetch; rows reach setBill and the dictionary setDict.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.IntegralBillBean;

public interface BillContact {
    interface IView extends BaseView {
        void setBill(IntegralBillBean bean);

        void setDict(DictBean bean);

        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Note that end comes before start in this signature.
         */
        void bill(String channel, String end, int page, int pageSize, String start);

        void dict();
    }
}
