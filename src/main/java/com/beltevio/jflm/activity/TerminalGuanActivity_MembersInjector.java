/*
 * Dagger members injector for TerminalGuanActivity: create wraps a presenter provider, and
 * injectMembers gets a presenter from it and hands that presenter to the base activity's injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.TerminalGuanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalGuanActivity_MembersInjector implements MembersInjector<TerminalGuanActivity> {
  private final Provider<TerminalGuanPresenter> basePresenterProvider;

  public TerminalGuanActivity_MembersInjector(
      Provider<TerminalGuanPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TerminalGuanActivity> create(
      Provider<TerminalGuanPresenter> basePresenterProvider) {
    return new TerminalGuanActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TerminalGuanActivity instance) {
    // Gets a presenter from the provider on each injection and stores it in the inherited
    // basePresenter field that initData uses.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
