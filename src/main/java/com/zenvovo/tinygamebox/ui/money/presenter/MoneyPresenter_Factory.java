/*
 * Builds MoneyPresenter instances for dependency injection. It creates the presenter with its
 * empty constructor, then sets both network API fields through MoneyPresenter_MembersInjector.
 * Each get() call pulls values from both providers again and returns a new presenter.
 */
package com.zenvovo.tinygamebox.ui.money.presenter;

import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyPresenter_Factory implements Factory<MoneyPresenter> {
  private final Provider<LoginNetApi> loginNetApiProvider;
  private final Provider<MoneyNetApi> moneyNetApiProvider;

  public MoneyPresenter_Factory(Provider<LoginNetApi> loginNetApiProvider,
      Provider<MoneyNetApi> moneyNetApiProvider) {
    this.loginNetApiProvider = loginNetApiProvider;
    this.moneyNetApiProvider = moneyNetApiProvider;
  }

  @Override
  public MoneyPresenter get() {
    return provideInstance(loginNetApiProvider, moneyNetApiProvider);
  }

  /**
   * The presenter must be constructed before its fields can be set. This static form lets callers
   * build a presenter without holding a factory object.
   */
  public static MoneyPresenter provideInstance(Provider<LoginNetApi> loginNetApiProvider, Provider<MoneyNetApi> moneyNetApiProvider) {
    MoneyPresenter instance = newMoneyPresenter();
    MoneyPresenter_MembersInjector.injectLoginNetApi(instance, loginNetApiProvider.get());
    MoneyPresenter_MembersInjector.injectMoneyNetApi(instance, moneyNetApiProvider.get());
    return instance;
  }

  /**
   * The providers are only stored here and are not read until get() is called.
   */
  public static MoneyPresenter_Factory create(Provider<LoginNetApi> loginNetApiProvider,
      Provider<MoneyNetApi> moneyNetApiProvider) {
    return new MoneyPresenter_Factory(loginNetApiProvider, moneyNetApiProvider);
  }

  public static MoneyPresenter newMoneyPresenter() {
    return new MoneyPresenter();
  }
}
