/*
 * Fetches the default address with a no-argument InfoReq and submits orders, answering
 * setDefAddress and setSubOrder respectively; neither call passes a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.CashierContact;
import com.beltevio.jflm.req.InfoReq;
import com.beltevio.jflm.req.SubOrderReq;

import javax.inject.Inject;

public class CashierPresenter extends RxPresenter<CashierContact.IView> implements CashierContact.Presenter {
    @Inject
    public CashierPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void defAddress() {
        call(mHttpApi.defAddress(new InfoReq()), bean -> mView.setDefAddress(bean));
    }

    @Override
    public void subOrder(SubOrderReq req) {
        // The request is passed through unchanged, so the screen builds the whole SubOrderReq.
        call(mHttpApi.subOrder(req), bean -> mView.setSubOrder(bean));
    }
}
