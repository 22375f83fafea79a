/*
 * Sends a start date, an end date and a channel to the terminal endpoint and loads the dict,
 * handing the replies to setTerminal and setDict. Neither call passes a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.TerminlContact;
import com.beltevio.jflm.req.TerminalReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class TerminalPresenter extends RxPresenter<TerminlContact.IView> implements TerminlContact.Presenter {
    @Inject
    public TerminalPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void terminal(String start, String end, String channel) {
        call(mHttpApi.terminal(new TerminalReq(start, end, channel)), bean -> mView.setTerminal(bean));
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
