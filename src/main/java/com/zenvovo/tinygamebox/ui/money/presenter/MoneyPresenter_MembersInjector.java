/*
 * Fills the two injected network API fields of an already built MoneyPresenter from their
 * providers. The static setters write the presenter's package-private fields directly, so this
 * class must stay in the presenter's package. The factory calls them right after constructing the
 * presenter.
 */
package com.zenvovo.tinygamebox.ui.money.presenter;

import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyPresenter_MembersInjector implements MembersInjector<MoneyPresenter> {
  private final Provider<LoginNetApi> loginNetApiProvider;
  private final Provider<MoneyNetApi> moneyNetApiProvider;

  public MoneyPresenter_MembersInjector(Provider<LoginNetApi> loginNetApiProvider,
      Provider<MoneyNetApi> moneyNetApiProvider) {
    this.loginNetApiProvider = loginNetApiProvider;
    this.moneyNetApiProvider = moneyNetApiProvider;
  }

  public static MembersInjector<MoneyPresenter> create(Provider<LoginNetApi> loginNetApiProvider,
      Provider<MoneyNetApi> moneyNetApiProvider) {
    return new MoneyPresenter_MembersInjector(loginNetApiProvider, moneyNetApiProvider);
  }

  @Override
  public void injectMembers(MoneyPresenter instance) {
    // Each call asks both providers again, so injecting the same presenter twice may replace its
    // APIs with new objects.
    injectLoginNetApi(instance, loginNetApiProvider.get());
    injectMoneyNetApi(instance, moneyNetApiProvider.get());
  }

  public static void injectLoginNetApi(MoneyPresenter instance, LoginNetApi loginNetApi) {
    instance.loginNetApi = loginNetApi;
  }

  public static void injectMoneyNetApi(MoneyPresenter instance, MoneyNetApi moneyNetApi) {
    instance.moneyNetApi = moneyNetApi;
  }
}
