/*
 * Sets the presenter on a ListActivity. create and the constructor only store the provider. Each
 * injectMembers call takes one value from the provider and passes it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.ListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListActivity_MembersInjector implements MembersInjector<ListActivity> {
  private final Provider<ListPresenter> basePresenterProvider;

  public ListActivity_MembersInjector(Provider<ListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ListActivity> create(Provider<ListPresenter> basePresenterProvider) {
    return new ListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
