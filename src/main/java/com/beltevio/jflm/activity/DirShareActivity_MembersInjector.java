/*
 * Hands a DirSharePresenter to a DirShareActivity: create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter. The provider is asked on every call, so
 * whether activities share a presenter is up to it.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DirSharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirShareActivity_MembersInjector implements MembersInjector<DirShareActivity> {
  private final Provider<DirSharePresenter> basePresenterProvider;

  public DirShareActivity_MembersInjector(Provider<DirSharePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<DirShareActivity> create(
      Provider<DirSharePresenter> basePresenterProvider) {
    return new DirShareActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DirShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
