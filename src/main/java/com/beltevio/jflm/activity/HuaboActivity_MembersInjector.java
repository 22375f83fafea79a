/*
 * Dagger members injector for HuaboActivity: injectMembers takes one HuaboPresenter from the
 * provider for each call and passes it, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter. The static create method only wraps the
 * constructor.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.HuaboPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HuaboActivity_MembersInjector implements MembersInjector<HuaboActivity> {
  private final Provider<HuaboPresenter> basePresenterProvider;

  public HuaboActivity_MembersInjector(Provider<HuaboPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<HuaboActivity> create(
      Provider<HuaboPresenter> basePresenterProvider) {
    return new HuaboActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(HuaboActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
