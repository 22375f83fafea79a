/*
 * Dagger members injector for CartActivity: create wraps a CartPresenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it with the activity to the
 * base activity's injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<CartPresenter> basePresenterProvider;

  public CartActivity_MembersInjector(Provider<CartPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CartActivity> create(
      Provider<CartPresenter> basePresenterProvider) {
    return new CartActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    // get() is called on every injection, so the provider decides whether instances are shared.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
