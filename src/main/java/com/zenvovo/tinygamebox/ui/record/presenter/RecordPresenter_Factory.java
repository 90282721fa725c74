/*
 * Supplies RecordPresenter instances. get() asks the MoneyNetApi provider for an instance on each
 * call and injects it into a new presenter through RecordPresenter_MembersInjector.
 */
package com.zenvovo.tinygamebox.ui.record.presenter;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RecordPresenter and fills its injected field, so moneyNetApi is set before get() returns.
 */
public final class RecordPresenter_Factory implements Factory<RecordPresenter> {
  private final Provider<MoneyNetApi> moneyNetApiProvider;

  public RecordPresenter_Factory(Provider<MoneyNetApi> moneyNetApiProvider) {
    this.moneyNetApiProvider = moneyNetApiProvider;
  }

  @Override
  public RecordPresenter get() {
    // Each call builds a new presenter; any scoping is left to the component.
    return provideInstance(moneyNetApiProvider);
  }

  public static RecordPresenter provideInstance(Provider<MoneyNetApi> moneyNetApiProvider) {
    RecordPresenter instance = new RecordPresenter();
    RecordPresenter_MembersInjector.injectMoneyNetApi(instance, moneyNetApiProvider.get());
    return instance;
  }

  public static RecordPresenter_Factory create(Provider<MoneyNetApi> moneyNetApiProvider) {
    return new RecordPresenter_Factory(moneyNetApiProvider);
  }

  /**
   * The presenter returned here has moneyNetApi unset. It must be injected before fetchCashRecord,
   * which dereferences it.
   */
  public static RecordPresenter newRecordPresenter() {
    return new RecordPresenter();
  }
}
