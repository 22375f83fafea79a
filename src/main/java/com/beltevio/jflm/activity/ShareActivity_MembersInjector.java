/*
 * Dagger members injector for ShareActivity. On each injectMembers call it takes a presenter from
 * the provider and stores it in the activity through BaseMvpActivity_MembersInjector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.SharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<SharePresenter> basePresenterProvider;

  public ShareActivity_MembersInjector(Provider<SharePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<SharePresenter> basePresenterProvider) {
    return new ShareActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
