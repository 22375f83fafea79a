/*
 * Pages through share detail for one channel, type and date, and loads the dict. List results go
 * to setDirDetail and list failures to loadFail; the dict goes to setDict.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.ShareDetailContact;
import com.beltevio.jflm.req.DirDetailReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class ShareDetailPresenter extends RxPresenter<ShareDetailContact.IView> implements ShareDetailContact.Presenter {
    @Inject
    public ShareDetailPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void dirDetail(String channel, int page, int pageSize, String type, String date) {
        // The arguments keep DirDetailReq's order: channel, page, pageSize, type, date.
        call(mHttpApi.shareDetail(new DirDetailReq(channel, page, pageSize, type, date)), bean -> mView.setDirDetail(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
