/*
 * Dagger members injector for SeletctInsActivity. Each injectMembers call takes a presenter from
 * the provider and stores it through the base activity's injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.SelectInsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeletctInsActivity_MembersInjector
    implements MembersInjector<SeletctInsActivity> {
  private final Provider<SelectInsPresenter> basePresenterProvider;

  public SeletctInsActivity_MembersInjector(Provider<SelectInsPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SeletctInsActivity> create(
      Provider<SelectInsPresenter> basePresenterProvider) {
    return new SeletctInsActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SeletctInsActivity instance) {
    // The provider is asked again on every call, so whether instances are shared depends on how
    // the provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
