/*
 * Dagger members injector for ShareDetailActivity. It keeps the presenter provider given to its
 * constructor or to the static create factory, and on each injectMembers call it takes one
 * presenter from that provider and passes it to the base activity's presenter injection.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.ShareDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDetailActivity_MembersInjector implements MembersInjector<ShareDetailActivity> {
  private final Provider<ShareDetailPresenter> basePresenterProvider;

  public ShareDetailActivity_MembersInjector(Provider<ShareDetailPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ShareDetailActivity> create(Provider<ShareDetailPresenter> basePresenterProvider) {
    return new ShareDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ShareDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
