/*
 * Contract for paged notices: notices takes a page and page size, and each page reaches
 * setNotices.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.NoticesBean;

public interface MyMessageContact {
    interface IView extends BaseView {
        void setNotices(NoticesBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void notices(int page, int pageSize);
    }
}
