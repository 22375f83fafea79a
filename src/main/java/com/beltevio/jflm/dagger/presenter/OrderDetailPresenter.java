/*
 * Looks up one order by its number through orderDetail, wrapping the string in OrderNoReq, and
 * passes the response to setDetail; no failure callback is given.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.OrderDetailContact;
import com.beltevio.jflm.req.OrderNoReq;

import javax.inject.Inject;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContact.IView> implements OrderDetailContact.Presenter {
    @Inject
    public OrderDetailPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void detail(String orderNo) {
        call(mHttpApi.orderDetail(new OrderNoReq(orderNo)), bean -> mView.setDetail(bean));
    }
}
