/*
 * Pairs a channel-filtered query over a date range with a dictionary fetch, answered through
 * setShare and setDict; share takes end before start, unlike ProfitContact's tranQuery.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TransBean;

/** Profit-share totals and chart of a date range. */
public interface ShareContact {
    interface IView extends BaseView {
        void setShare(TransBean bean);
        void setDict(DictBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void share(String channel, String end, String start);
        void dict();
    }
}
