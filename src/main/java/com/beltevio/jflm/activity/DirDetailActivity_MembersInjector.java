package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DirDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DirDetailActivity. It holds the presenter provider given to create()
 * or the constructor. Each injectMembers() call draws one presenter and sets it as the activity's
 * base presenter through the BaseMvpActivity injector.
 */
public final class DirDetailActivity_MembersInjector implements MembersInjector<DirDetailActivity> {

    private final Provider<DirDetailPresenter> basePresenterProvider;

    public DirDetailActivity_MembersInjector(Provider<DirDetailPresenter> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    public static MembersInjector<DirDetailActivity> create(Provider<DirDetailPresenter> basePresenterProvider) {
        return new DirDetailActivity_MembersInjector(basePresenterProvider);
    }

    @Override
    public void injectMembers(DirDetailActivity instance) {
        // The provider is read here, when the activity is injected, not when the injector is
        // built.
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    }
}
