/*
 * Fetches the address list with a no-argument InfoReq and passes it to setList; the third argument
 * to call is the failure path, which invokes loadFail.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.AdressListContact;
import com.beltevio.jflm.req.InfoReq;

import javax.inject.Inject;

public class AdressListPresenter extends RxPresenter<AdressListContact.IView> implements AdressListContact.Presenter {
    @Inject
    public AdressListPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void loadData() {
        call(mHttpApi.addressList(new InfoReq()), bean -> mView.setList(bean), () -> mView.loadFail());
    }
}
