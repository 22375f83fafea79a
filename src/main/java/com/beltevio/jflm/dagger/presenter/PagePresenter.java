/*
 * Requests one page of terminal details filtered by activeStatus, channel and type and forwards it
 * to setTerminalDetail, with loadFail as the failure callback. It sends the same request
 * ListPresenter does but fetches no dict.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.PageContact;
import com.beltevio.jflm.req.TerminalDetailReq;

import javax.inject.Inject;

public class PagePresenter extends RxPresenter<PageContact.IView> implements PageContact.Presenter {
    @Inject
    public PagePresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void terminalDetail(String activeStatus, String channel, int type, int page, int pageSize) {
        call(mHttpApi.terminalDetail(new TerminalDetailReq(activeStatus, channel, type, page, pageSize)), bean -> mView.setTerminalDetail(bean), () -> mView.loadFail());
    }
}
