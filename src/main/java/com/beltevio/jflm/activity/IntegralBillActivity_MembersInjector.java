/*
 * Sets the presenter on an IntegralBillActivity. create and the constructor only store the
 * provider. Each injectMembers call takes one value from the provider and hands it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.BillPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralBillActivity_MembersInjector implements MembersInjector<IntegralBillActivity> {
  private final Provider<BillPresenter> basePresenterProvider;

  public IntegralBillActivity_MembersInjector(Provider<BillPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<IntegralBillActivity> create(
      Provider<BillPresenter> basePresenterProvider) {
    return new IntegralBillActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(IntegralBillActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
