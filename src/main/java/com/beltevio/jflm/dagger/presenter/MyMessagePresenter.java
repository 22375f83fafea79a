/*
 * Requests one page of notices with NoticesReq(page, pageSize) and hands the result to setNotices.
 * Unlike the other paged presenters here, it passes no failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.MyMessageContact;
import com.beltevio.jflm.req.NoticesReq;

import javax.inject.Inject;

public class MyMessagePresenter extends RxPresenter<MyMessageContact.IView> implements MyMessageContact.Presenter {
    @Inject
    public MyMessagePresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void notices(int page, int pageSize) {
        call(mHttpApi.notices(new NoticesReq(page, pageSize)), bean -> mView.setNotices(bean));
    }
}
