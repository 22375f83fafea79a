/*
 * Fetches terminalGuan data with an empty InfoReq body and forwards it to setTerminal; no failure
 * callback is passed to call.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.TerminalGuanContact;
import com.beltevio.jflm.req.InfoReq;

import javax.inject.Inject;

public class TerminalGuanPresenter extends RxPresenter<TerminalGuanContact.IView> implements TerminalGuanContact.Presenter {
    @Inject
    public TerminalGuanPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void terminalGuan() {
        call(mHttpApi.terminalGuan(new InfoReq()), bean -> mView.setTerminal(bean));
    }
}
