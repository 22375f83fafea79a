/*
 * Dagger members injector for TerminalSubActivity: create wraps a presenter provider, and
 * injectMembers gets a presenter from it and hands that presenter to the base activity's injector.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.TerminalSubPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalSubActivity_MembersInjector implements MembersInjector<TerminalSubActivity> {
  private final Provider<TerminalSubPresenter> basePresenterProvider;

  public TerminalSubActivity_MembersInjector(Provider<TerminalSubPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TerminalSubActivity> create(
      Provider<TerminalSubPresenter> basePresenterProvider) {
    return new TerminalSubActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TerminalSubActivity instance) {
    // Gets a presenter from the provider on each injection and stores it in the inherited
    // basePresenter used by initData and loadData.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
