/*
 * Contract whose presenter declares no requests; the view exposes only setData, which takes a
 * message string.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;

public interface StatisticalContact {
    interface IView extends BaseView {
        void setData(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
    }
}
