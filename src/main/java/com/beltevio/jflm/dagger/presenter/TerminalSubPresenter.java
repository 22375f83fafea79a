/*
 * Pages through terminalSub records filtered by date range, channel and type, and loads the dict.
 * Records go to setTer, with loadFail as the failure callback for that list only.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.TerminlSubContact;
import com.beltevio.jflm.req.TerminalSubReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class TerminalSubPresenter extends RxPresenter<TerminlSubContact.IView> implements TerminlSubContact.Presenter {
    @Inject
    public TerminalSubPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void terminalSub(String start, String end, int page, int pageSize, String channel, String type) {
        // The argument order follows TerminalSubReq: start, end, page, pageSize, channel, type.
        call(mHttpApi.terminalSub(new TerminalSubReq(start, end, page, pageSize, channel, type)), bean -> mView.setTer(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
