/*
 * Supplies a BuyListActivity with its presenter. injectMembers takes one from the provider and
 * stores it as basePresenter through the BaseMvpActivity injector; this has to run before initData
 * reaches the presenter.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.BuyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyListActivity_MembersInjector implements MembersInjector<BuyListActivity> {
  /**
   * Source of the presenter, queried once for each injection.
   */
  private final Provider<BuyListPresenter> basePresenterProvider;

  public BuyListActivity_MembersInjector(Provider<BuyListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<BuyListActivity> create(
      Provider<BuyListPresenter> basePresenterProvider) {
    return new BuyListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(BuyListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
