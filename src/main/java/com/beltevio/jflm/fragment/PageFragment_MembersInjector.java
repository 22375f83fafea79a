/*
 * Dagger members injector for PageFragment. injectMembers takes a PagePresenter from the provider
 * and sets it as the fragment's basePresenter through the base fragment's injector, and create
 * only wraps the provider.
 */
package com.beltevio.jflm.fragment;

import com.beltevio.jflm.base.BaseMvpFragment_MembersInjector;
import com.beltevio.jflm.dagger.presenter.PagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<PagePresenter> basePresenterProvider;

  public PageFragment_MembersInjector(Provider<PagePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<PagePresenter> basePresenterProvider) {
    return new PageFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
