/*
 * Sends mobile and password in a LoginReq, imported from the bean package rather than req, to the
 * login endpoint, and passes the reply to setLogin.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.LoginContact;
import com.beltevio.jflm.bean.LoginReq;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContact.IView> implements LoginContact.Presenter {
    @Inject
    public LoginPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void login(String mobile, String password) {
        call(mHttpApi.login(new LoginReq(mobile, password)), bean -> mView.setLogin(bean));
    }
}
