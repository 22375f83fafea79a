/*
 * Hands an EarningDetailPresenter to an EarningDetailActivity: create wraps a presenter provider,
 * and each injectMembers call takes one presenter from it and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter. The provider is asked on every call, so
 * whether two activities get the same presenter is up to it.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.EarningDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningDetailActivity_MembersInjector
    implements MembersInjector<EarningDetailActivity> {
  private final Provider<EarningDetailPresenter> basePresenterProvider;

  public EarningDetailActivity_MembersInjector(
      Provider<EarningDetailPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<EarningDetailActivity> create(
      Provider<EarningDetailPresenter> basePresenterProvider) {
    return new EarningDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(EarningDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
