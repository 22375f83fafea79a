/*
 * Pages through huabo records bounded by serial numbers and times for one organization, sending
 * them to setHuoBo, with loadFail as the failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.Page2Contact;
import com.beltevio.jflm.req.HuaboRecordReq;

import javax.inject.Inject;

public class Page2Presenter extends RxPresenter<Page2Contact.IView> implements Page2Contact.Presenter {
    @Inject
    public Page2Presenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void huaBoRecord(String endNo, String endTime, String organId, int page, int pageSize, String startNo, String startTime) {
        // The seven arguments go in the order HuaboRecordReq declares them. Five are Strings, so
        // the compiler would not catch a swap.
        call(mHttpApi.huaboRecord(new HuaboRecordReq(endNo, endTime, organId, page, pageSize, startNo, startTime)), bean -> mView.setHuoBo(bean), () -> mView.loadFail());
    }
}
