/*
 * Fills the presenter of an AdressListActivity. Each injectMembers call takes one presenter from
 * the provider and stores it through the BaseMvpActivity injector; this has to happen before the
 * activity's initData uses basePresenter.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.AdressListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdressListActivity_MembersInjector implements MembersInjector<AdressListActivity> {
  private final Provider<AdressListPresenter> basePresenterProvider;

  public AdressListActivity_MembersInjector(Provider<AdressListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<AdressListActivity> create(
      Provider<AdressListPresenter> basePresenterProvider) {
    return new AdressListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AdressListActivity instance) {
    // get() is called once per injection; whether it returns a new or a shared presenter depends
    // on the provider's binding.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
