/*
 * Dagger members injector for DirProfitActivity. It keeps a provider of DirProfitPresenter and, on
 * each injection, passes a presenter from it to the shared base-activity injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DirProfitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirProfitActivity_MembersInjector
    implements MembersInjector<DirProfitActivity> {
  private final Provider<DirProfitPresenter> basePresenterProvider;

  public DirProfitActivity_MembersInjector(Provider<DirProfitPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that only wraps the provider; it does the same as the constructor.
   */
  public static MembersInjector<DirProfitActivity> create(
      Provider<DirProfitPresenter> basePresenterProvider) {
    return new DirProfitActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DirProfitActivity instance) {
    // Each injection calls get on the provider once and hands the result to injectBasePresenter
    // with the given activity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
