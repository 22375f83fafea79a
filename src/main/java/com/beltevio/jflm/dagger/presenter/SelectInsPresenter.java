/*
 * Pages through organizations by name, number and an isInclude flag through queIns. It also sends
 * an organId with serial numbers through huabo, and each reply goes to its own view setter.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.SelectInsContact;
import com.beltevio.jflm.req.HuaBoReq;
import com.beltevio.jflm.req.QueInsReq;

import javax.inject.Inject;

public class SelectInsPresenter extends RxPresenter<SelectInsContact.IView> implements SelectInsContact.Presenter {
    @Inject
    public SelectInsPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void queIns(int isInclude, String organName, String organNum, int page, int pageSize) {
        // Only the search passes loadFail as a failure callback.
        call(mHttpApi.queIns(new QueInsReq(isInclude, organName, organNum, page, pageSize)), bean -> mView.setQueIns(bean), () -> mView.loadFail());
    }

    @Override
    public void huaBo(String organId, String serialNos) {
        // serialNos is passed through as a single string, which HuaBoReq documents as
        // comma-separated.
        call(mHttpApi.huabo(new HuaBoReq(organId, serialNos)), bean -> mView.sethuaBo(bean));
    }
}
