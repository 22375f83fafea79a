/*
 * Contract whose only request is the dictionary fetch, answered through setDict; no failure
 * callback is declared.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.DictBean;

public interface HuaboContact {
    interface IView extends BaseView {
        void setDict(DictBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void dict();
    }
}
