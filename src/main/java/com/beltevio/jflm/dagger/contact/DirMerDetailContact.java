/*
 * Contract for one lookup: dirMerDetail takes the id as a string, and the view receives the answer
 * through setDirMerDetail.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DirMerDetailBean;

/** One merchant. */
public interface DirMerDetailContact {
    interface IView extends BaseView {
        void setDirMerDetail(DirMerDetailBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void dirMerDetail(String id);
    }
}
