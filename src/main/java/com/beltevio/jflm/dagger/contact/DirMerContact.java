/*
 * Contract for a paged merchant list ordered by orderType within a start and end date, plus a
 * dictionary fetch; the list reaches setDirMerList, the dictionary setDict, and list failures
 * loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.DirMerListBean;

/** Direct merchants of a date range. */
public interface DirMerContact {
    interface IView extends BaseView {
        void setDirMerList(DirMerListBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void dirMerList(String start, String end, String orderType, int page, int pageSize);
        void dict();
    }
}
