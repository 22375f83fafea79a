/*
 * Requests date-list pages and the dictionary through RxPresenter's call helper; the arguments go
 * into DateListReq in the order they arrive.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.DateTerminalContact;
import com.beltevio.jflm.req.DateListReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class DateTerminalPresenter extends RxPresenter<DateTerminalContact.IView> implements DateTerminalContact.Presenter {
    @Inject
    public DateTerminalPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void dateList(String channel, String date, int page, int pageSize) {
        // Only the list request routes failures to loadFail; dict below passes no failure
        // callback.
        call(mHttpApi.dateList(new DateListReq(channel, date, page, pageSize)), bean -> mView.setDateLsit(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
