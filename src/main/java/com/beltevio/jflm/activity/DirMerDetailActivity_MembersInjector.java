/*
 * Dagger members injector for DirMerDetailActivity. It keeps a provider of DirMerDetailPresenter
 * and, on each injection, passes a presenter from it to the shared base-activity injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DirMerDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirMerDetailActivity_MembersInjector
    implements MembersInjector<DirMerDetailActivity> {
  private final Provider<DirMerDetailPresenter> basePresenterProvider;

  public DirMerDetailActivity_MembersInjector(
      Provider<DirMerDetailPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that only wraps the provider; it does the same as the constructor.
   */
  public static MembersInjector<DirMerDetailActivity> create(
      Provider<DirMerDetailPresenter> basePresenterProvider) {
    return new DirMerDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DirMerDetailActivity instance) {
    // Each injection calls get on the provider once and hands the result to injectBasePresenter
    // with the given activity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
