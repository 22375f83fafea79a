/*
 * Has no request methods; the constructor only passes the injected HttpApi on to RxPresenter.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.StatisticalContact;

import javax.inject.Inject;

public class StatisticalPresenter extends RxPresenter<StatisticalContact.IView> implements StatisticalContact.Presenter {
    @Inject
    public StatisticalPresenter(HttpApi httpApi) {
        super(httpApi);
    }
}
