/*
 * Dagger members injector for Page2Fragment. injectMembers takes a Page2Presenter from the
 * provider and sets it as the fragment's basePresenter through the base fragment's injector.
 * create only wraps the provider.
 */
package com.beltevio.jflm.fragment;

import com.beltevio.jflm.base.BaseMvpFragment_MembersInjector;
import com.beltevio.jflm.dagger.presenter.Page2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Page2Fragment_MembersInjector implements MembersInjector<Page2Fragment> {
  private final Provider<Page2Presenter> basePresenterProvider;

  public Page2Fragment_MembersInjector(Provider<Page2Presenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<Page2Fragment> create(
      Provider<Page2Presenter> basePresenterProvider) {
    return new Page2Fragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(Page2Fragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
