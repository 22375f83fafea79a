/*
 * Sends goods list and dictionary requests through RxPresenter's call helper, forwarding channel,
 * page and pageSize unchanged into GoodsListReq.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.BuyListContact;
import com.beltevio.jflm.req.GoodsListReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class BuyListPresenter extends RxPresenter<BuyListContact.IView> implements BuyListContact.Presenter {
    @Inject
    public BuyListPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void loadData(String channel, int page, int pageSize) {
        // Only this request passes a failure callback, so a failed dictionary fetch never reaches
        // loadFail.
        call(mHttpApi.goodsList(new GoodsListReq(channel, page, pageSize)), bean -> mView.setData(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
