/*
 * Dagger members injector for TerminalActivity. It keeps the presenter provider given to its
 * constructor or to the static create factory, and each injectMembers call gets a presenter from
 * that provider and passes it to the base activity's presenter injection.
 */
package com.beltevio.jflm.activity;

import com.beltevio.jflm.base.BaseMvpActivity_MembersInjector;
import com.beltevio.jflm.dagger.presenter.TerminalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TerminalActivity_MembersInjector implements MembersInjector<TerminalActivity> {
  private final Provider<TerminalPresenter> basePresenterProvider;

  public TerminalActivity_MembersInjector(Provider<TerminalPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TerminalActivity> create(Provider<TerminalPresenter> basePresenterProvider) {
    return new TerminalActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TerminalActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
