/*
 * Asks myIntegral for data with an empty InfoReq body and forwards the reply to setIntegral. No
 * failure callback is passed to call.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.IntegralContact;
import com.beltevio.jflm.req.InfoReq;

import javax.inject.Inject;

public class IntegralPresenter extends RxPresenter<IntegralContact.IView> implements IntegralContact.Presenter {
    @Inject
    public IntegralPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void myIntegral() {
        call(mHttpApi.myIntegral(new InfoReq()), bean -> mView.setIntegral(bean));
    }
}
