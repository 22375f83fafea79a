package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;

/** The pay page makes no calls of its own. */
public interface H5Contact {
    interface IView extends BaseView {
    }

    interface Presenter extends BasePresenter<IView> {
    }
}
