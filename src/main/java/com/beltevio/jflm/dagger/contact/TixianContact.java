/*
 * Contract with two requests: myTixian loads data for setTixian, and goTixian sends an amount as a
 * string, answered through setGoTixian.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.GoTixianBean;
import com.beltevio.jflm.bean.TixianBean;

public interface TixianContact {
    interface IView extends BaseView {
        void setTixian(TixianBean bean);

        void setGoTixian(GoTixianBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void myTixian();

        void goTixian(String amount);
    }
}
