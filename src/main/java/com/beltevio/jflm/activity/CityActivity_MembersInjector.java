/*
 * Dagger members injector for CityActivity. create() wraps a presenter provider. Each
 * injectMembers() call takes one presenter from that provider and passes it to the shared
 * BaseMvpActivity injector, which sets the activity's base presenter.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.CityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityActivity_MembersInjector implements MembersInjector<CityActivity> {

    private final Provider<CityPresenter> basePresenterProvider;

    public CityActivity_MembersInjector(Provider<CityPresenter> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    public static MembersInjector<CityActivity> create(Provider<CityPresenter> basePresenterProvider) {
        return new CityActivity_MembersInjector(basePresenterProvider);
    }

    @Override
    public void injectMembers(CityActivity instance) {
        // The provider is read here, when the activity is injected, not when the injector is
        // built.
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    }
}
