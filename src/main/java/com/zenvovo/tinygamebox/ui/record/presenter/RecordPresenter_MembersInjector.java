/*
 * Dagger injector that fills a RecordPresenter's moneyNetApi field with a value from the provider
 * given at creation. injectMembers fetches from the provider each time it runs. The static
 * injectMoneyNetApi lets component code set the field directly with an instance it already holds.
 */
package com.zenvovo.tinygamebox.ui.record.presenter;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private moneyNetApi field of RecordPresenter, which is why it lives in the same
 * package.
 */
public final class RecordPresenter_MembersInjector implements MembersInjector<RecordPresenter> {
  private final Provider<MoneyNetApi> moneyNetApiProvider;

  public RecordPresenter_MembersInjector(Provider<MoneyNetApi> moneyNetApiProvider) {
    this.moneyNetApiProvider = moneyNetApiProvider;
  }

  public static MembersInjector<RecordPresenter> create(Provider<MoneyNetApi> moneyNetApiProvider) {
    return new RecordPresenter_MembersInjector(moneyNetApiProvider);
  }

  @Override
  public void injectMembers(RecordPresenter instance) {
    // Each injection calls get() again, so whether presenters share one MoneyNetApi depends on how
    // the provider is scoped.
    injectMoneyNetApi(instance, moneyNetApiProvider.get());
  }

  public static void injectMoneyNetApi(RecordPresenter instance, MoneyNetApi moneyNetApi) {
    instance.moneyNetApi = moneyNetApi;
  }
}
