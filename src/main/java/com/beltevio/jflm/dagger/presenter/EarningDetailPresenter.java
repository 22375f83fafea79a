/*
 * Requests one page of income detail between a start and an end date and passes the result to
 * setIncomeDetail, with loadFail as the failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.EarningDetailContact;
import com.beltevio.jflm.req.EarningDetailReq;

import javax.inject.Inject;

public class EarningDetailPresenter extends RxPresenter<EarningDetailContact.IView> implements EarningDetailContact.Presenter {
    @Inject
    public EarningDetailPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void incomeDetail(String start, String end, int page, int pageSize) {
        // page is stored as pageNum in EarningDetailReq.
        call(mHttpApi.incomeDetail(new EarningDetailReq(start, end, page, pageSize)), bean -> mView.setIncomeDetail(bean), () -> mView.loadFail());
    }
}
