/*
 * Declares no requests of its own; the constructor only hands the injected HttpApi to RxPresenter.
 */
package com.beltevio.jflm.dagger.presenter;

import com.beltevio.jflm.api.HttpApi;
import com.beltevio.jflm.base.RxPresenter;
import com.beltevio.jflm.dagger.contact.H5Contact;

import javax.inject.Inject;

public class H5Presenter extends RxPresenter<H5Contact.IView> implements H5Contact.Presenter {
    @Inject
    public H5Presenter(HttpApi httpApi) {
        super(httpApi);
    }
}
