/*
 * Dagger members injector that gives a MoneyActivity its presenter by taking one instance from the
 * provider and setting it through the BaseActivity field injector.
 */
package com.zenvovo.tinygamebox.ui.money.widget;

import com.milavia.app.baselib.base.BaseActivity_MembersInjector;
import com.zenvovo.tinygamebox.ui.money.presenter.MoneyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link
 * MoneyActivity}.
 */
public final class MoneyActivity_MembersInjector implements MembersInjector<MoneyActivity> {
  private final Provider<MoneyPresenter> mPresenterProvider;

  public MoneyActivity_MembersInjector(Provider<MoneyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoneyActivity> create(
      Provider<MoneyPresenter> mPresenterProvider) {
    return new MoneyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoneyActivity instance) {
    // Calls get() once per injection, so each injected activity receives whatever instance the
    // provider hands out at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
