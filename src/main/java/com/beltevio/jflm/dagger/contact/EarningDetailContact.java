package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.EarningDetailBean;

/** Income per day of a date range. */
public interface EarningDetailContact {
    interface IView extends BaseView {
        void setIncomeDetail(EarningDetailBean bean);

        /** The income request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void incomeDetail(String start, String end, int page, int pageSize);
    }
}
