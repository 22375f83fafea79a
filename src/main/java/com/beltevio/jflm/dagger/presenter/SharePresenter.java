/*
 * Sends a channel and a date range to the share endpoint and loads the dict, passing each reply to
 * the view without a failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.ShareContact;
import com.beltevio.jflm.req.TransReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class SharePresenter extends RxPresenter<ShareContact.IView> implements ShareContact.Presenter {
    @Inject
    public SharePresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void share(String channel, String end, String start) {
        // share receives end before start, while TransReq takes start before end, so the two are
        // swapped here into the order TransReq expects.
        call(mHttpApi.share(new TransReq(channel, start, end)), bean -> mView.setShare(bean));
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
