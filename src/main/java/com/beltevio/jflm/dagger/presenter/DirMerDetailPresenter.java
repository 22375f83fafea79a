/*
 * Wraps the merchant id string directly in an IdReq, with no int conversion as in
 * AddAdressPresenter, and passes the answer to setDirMerDetail without a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.DirMerDetailContact;
import com.beltevio.jflm.req.IdReq;

import javax.inject.Inject;

public class DirMerDetailPresenter extends RxPresenter<DirMerDetailContact.IView> implements DirMerDetailContact.Presenter {
    @Inject
    public DirMerDetailPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void dirMerDetail(String id) {
        call(mHttpApi.dirMerDetail(new IdReq(id)), bean -> mView.setDirMerDetail(bean));
    }
}
