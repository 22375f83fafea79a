/*
 * Loads one page of profit records filtered by type, date range and channel through tranDirQuery,
 * and fetches the dict. Each response goes to its own view setter.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.DirProfitContact;
import com.beltevio.jflm.req.TranDirQueryReq;
import com.beltevio.jflm.req.ZiReq;

import javax.inject.Inject;

public class DirProfitPresenter extends RxPresenter<DirProfitContact.IView> implements DirProfitContact.Presenter {
    @Inject
    public DirProfitPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void loadData(String type, String start, String end, String channel, int page, int pageSize) {
        // The arguments must keep TranDirQueryReq's constructor order: four of the six are
        // Strings, so a swap would still compile. The extra callback sends failures to loadFail.
        call(mHttpApi.tranDirQuery(new TranDirQueryReq(type, start, end, channel, page, pageSize)), bean -> mView.setData(bean), () -> mView.loadFail());
    }

    @Override
    public void dict() {
        call(mHttpApi.dict(new ZiReq()), bean -> mView.setDict(bean));
    }
}
