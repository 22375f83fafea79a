/*
 * Pages through terminal details filtered by activeStatus, channel and an int type, and fetches
 * the dict. Results go to setTerminalDetail and setDict.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.ListContact;
import com.beltevio.jflm.req.TerminalDetailReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class ListPresenter extends RxPresenter<ListContact.IView> implements ListContact.Presenter {
    @Inject
    public ListPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void terminalDetail(String activeStatus, String channel, int type, int page, int pageSize) {
        // This is the same request PagePresenter sends. page becomes pageNum, and the extra
        // callback gives the view loadFail.
        call(mHttpApi.terminalDetail(new TerminalDetailReq(activeStatus, channel, type, page, pageSize)), bean -> mView.setTerminalDetail(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
