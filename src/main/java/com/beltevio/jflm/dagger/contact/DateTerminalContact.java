/*
 * Contract for a paged list for one date and channel plus a dictionary fetch; list pages go to
 * setDateLsit, the dictionary to setDict, and list failures to loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DateListBean;
import com.beltevio.jflm.bean.DictBean;

public interface DateTerminalContact {
    interface IView extends BaseView {
        void setDateLsit(DateListBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void dateList(String channel, String date, int page, int pageSize);
        void dict();
    }
}
