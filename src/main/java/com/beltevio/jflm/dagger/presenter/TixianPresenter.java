/*
 * Loads myTixian data with an empty InfoReq and submits goTixian with an amount string. Each reply
 * goes to its own view setter, and neither call has a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.TixianContact;
import com.beltevio.jflm.req.GoTixianReq;
import com.beltevio.jflm.req.InfoReq;

import javax.inject.Inject;

public class TixianPresenter extends RxPresenter<TixianContact.IView> implements TixianContact.Presenter {
    @Inject
    public TixianPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void myTixian() {
        call(mHttpApi.myTixian(new InfoReq()), bean -> mView.setTixian(bean));
    }

    @Override
    public void goTixian(String amount) {
        // The amount stays a String; nothing here parses it or checks its range.
        call(mHttpApi.goTixian(new GoTixianReq(amount)), bean -> mView.setGoTixian(bean));
    }
}
