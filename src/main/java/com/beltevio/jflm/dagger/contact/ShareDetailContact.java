/*
 * Same request shape as DirDetailContact, including the date as the last argument, and the same
 * DirDetailBean rows; rows reach setDirDetail, the dictionary setDict, and failed row requests
 * loadFail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.DirDetailBean;

/** One day's profit-share rows. */
public interface ShareDetailContact {
    interface IView extends BaseView {
        void setDirDetail(DirDetailBean bean);
        void setDict(DictBean bean);
        /** The list request failed. */
        void loadFail();
    }

    interface Presenter extends BasePresenter<IView> {
        void dirDetail(String channel, int page, int pageSize, String type, String date);
        void dict();
    }
}
