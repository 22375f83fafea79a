/*
 * Contract for a paged query by type, date range and channel, plus a dictionary fetch; rows reach
 * setData, dictionary data setDict, and failures of the row request loadFail. Its row type,
 * TranDirQueryBean, is shared with DirShareContact.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.TranDirQueryBean;

/** Per-day transaction rows of one type. */
public interface DirProfitContact {
    interface IView extends BaseView {
        void setData(TranDirQueryBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void loadData(String type, String start, String end, String channel, int page, int pageSize);
        void dict();
    }
}
