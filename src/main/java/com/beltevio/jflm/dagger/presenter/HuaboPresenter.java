/*
 * Fetches the dict through an empty ZiReq and passes the result to setDict; no failure callback is
 * registered.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.HuaboContact;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class HuaboPresenter extends RxPresenter<HuaboContact.IView> implements HuaboContact.Presenter {
    @Inject
    public HuaboPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
