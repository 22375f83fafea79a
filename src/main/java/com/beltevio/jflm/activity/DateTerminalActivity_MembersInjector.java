package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DateTerminalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DateTerminalActivity. It keeps the presenter provider passed to
 * create() or the constructor. Each injectMembers() call takes one presenter from it and sets it
 * as the activity's base presenter through the BaseMvpActivity injector.
 */
public final class DateTerminalActivity_MembersInjector implements MembersInjector<DateTerminalActivity> {

    private final Provider<DateTerminalPresenter> basePresenterProvider;

    public DateTerminalActivity_MembersInjector(Provider<DateTerminalPresenter> basePresenterProvider) {
        this.basePresenterProvider = basePresenterProvider;
    }

    public static MembersInjector<DateTerminalActivity> create(Provider<DateTerminalPresenter> basePresenterProvider) {
        return new DateTerminalActivity_MembersInjector(basePresenterProvider);
    }

    @Override
    public void injectMembers(DateTerminalActivity instance) {
        // initView and initData call methods on basePresenter, so this injection has to run before
        // them.
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
    }
}
