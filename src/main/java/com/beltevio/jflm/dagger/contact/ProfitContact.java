/*
 * Pairs a channel-filtered query over a start and end date with a dictionary fetch; no paging and
 * no failure callback are declared. ShareContact answers with the same TransBean type.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TransBean;

/** Transaction totals and chart of a date range. */
public interface ProfitContact {
    interface IView extends BaseView {
        void setTrans(TransBean bean);
        void setDict(DictBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void tranQuery(String channel, String start, String end);
        void dict();
    }
}
