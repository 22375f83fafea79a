/*
 * Wraps the parent code in an AreaReq and hands the answer to setArea; no failure callback is
 * passed.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.CityContact;
import com.beltevio.jflm.req.AreaReq;

import javax.inject.Inject;

public class CityPresenter extends RxPresenter<CityContact.IView> implements CityContact.Presenter {
    @Inject
    public CityPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void area(String parentCode) {
        call(mHttpApi.area(new AreaReq(parentCode)), bean -> mView.setArea(bean));
    }
}
