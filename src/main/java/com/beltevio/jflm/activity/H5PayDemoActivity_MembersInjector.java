/*
 * Dagger members injector for H5PayDemoActivity: injectMembers takes one H5Presenter from the
 * provider for each call and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter. The static create method only wraps the
 * constructor.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.H5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5PayDemoActivity_MembersInjector implements MembersInjector<H5PayDemoActivity> {
  private final Provider<H5Presenter> basePresenterProvider;

  public H5PayDemoActivity_MembersInjector(Provider<H5Presenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<H5PayDemoActivity> create(
      Provider<H5Presenter> basePresenterProvider) {
    return new H5PayDemoActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(H5PayDemoActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
