/*
 * Loads integral bill pages and the dictionary through RxPresenter's call helper; only the bill
 * request passes a failure callback to loadFail.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.BillContact;
import com.beltevio.jflm.req.IntegralBillReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class BillPresenter extends RxPresenter<BillContact.IView> implements BillContact.Presenter {
    @Inject
    public BillPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void bill(String channel, String end, int page, int pageSize, String start) {
        // The view passes end before start, but IntegralBillReq takes start then end, so the two
        // are swapped here; keep that in step if either signature changes.
        call(mHttpApi.integralBill(new IntegralBillReq(channel, start, end, page, pageSize)), bean -> mView.setBill(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
