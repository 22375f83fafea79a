/*
 * Turns two view requests into HttpApi calls, a paged merchant list for a date range and order
 * type and the dict lookup, and hands each response back to the view through mView.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.DirMerContact;
import com.beltevio.jflm.req.DirMerListReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class DirMerPresenter extends RxPresenter<DirMerContact.IView> implements DirMerContact.Presenter {
    @Inject
    public DirMerPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void dirMerList(String start, String end, String orderType, int page, int pageSize) {
        // page and pageSize land in the request's pageNum and pageSize. Only this call passes a
        // failure callback, so the view gets loadFail for the list but not for dict.
        call(mHttpApi.dirMerList(new DirMerListReq(start, end, orderType, page, pageSize)), bean -> mView.setDirMerList(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
