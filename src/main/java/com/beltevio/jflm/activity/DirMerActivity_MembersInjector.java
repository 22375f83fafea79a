/*
 * Dagger members injector for DirMerActivity. It holds a provider of DirMerPresenter and passes a
 * presenter from it to the shared base-activity injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.DirMerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DirMerActivity_MembersInjector implements MembersInjector<DirMerActivity> {
  private final Provider<DirMerPresenter> basePresenterProvider;

  public DirMerActivity_MembersInjector(Provider<DirMerPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Factory that wraps the given provider, the same as calling the constructor.
   */
  public static MembersInjector<DirMerActivity> create(
      Provider<DirMerPresenter> basePresenterProvider) {
    return new DirMerActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DirMerActivity instance) {
    // Calls get on the provider once per injection and hands the result to injectBasePresenter for
    // this activity.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
