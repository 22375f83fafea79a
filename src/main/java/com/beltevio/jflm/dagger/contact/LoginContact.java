/*
 * Contract for login: the presenter sends the mobile number and password and hands the LoginBean
 * answer to setLogin.
 */
package com.beltevio.jflm.dagger.contact;

import com.beltevio.jflm.base.BasePresenter;
import com.beltevio.jflm.base.BaseView;
import com.beltevio.jflm.bean.LoginBean;

public interface LoginContact {
    interface IView extends BaseView {
        void setLogin(LoginBean bean);
    }

    interface Presenter extends BasePresenter<IView> {
        void login(String mobile, String password);
    }
}
