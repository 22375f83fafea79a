/*
 * Sends the old and the new payment password in a ResetpayPwdReq to resetPayPsd and passes the
 * reply to setPayPsd; call gets no failure callback.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.PayPsdContact;
import com.beltevio.jflm.req.ResetpayPwdReq;

import javax.inject.Inject;

public class PayPsdPresenter extends RxPresenter<PayPsdContact.IView> implements PayPsdContact.Presenter {
    @Inject
    public PayPsdPresenter(HttpApi httpApi) {
        super(httpApi);
    }

    @Override
    public void resetPayPsd(String oldPayPwd, String payPwd) {
        call(mHttpApi.resetPayPsd(new ResetpayPwdReq(oldPayPwd, payPwd)), bean -> mView.setPayPsd(bean));
    }
}
