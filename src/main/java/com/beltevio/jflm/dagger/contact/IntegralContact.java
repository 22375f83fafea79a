/*
 * Contract with one parameterless request, myIntegral, whose answer reaches setIntegral; no
 * failure callback is declared.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.MyIntegralBean;

public interface IntegralContact {
    interface IView extends BaseView {
        void setIntegral(MyIntegralBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void myIntegral();
    }
}
