/*
 * Sends a channel and a date range to tranQuery and loads the dict. Both replies go straight to
 * the view, and neither call passes a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.ProfitContact;
import com.beltevio.jflm.req.TransReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class ProfitPresenter extends RxPresenter<ProfitContact.IView> implements ProfitContact.Presenter {
    @Inject
    public ProfitPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void tranQuery(String channel, String start, String end) {
        call(mHttpApi.tranQuery(new TransReq(channel, start, end)), bean -> mView.setTrans(bean));
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
