/*
 * Dagger members injector that fills MoneyDialog's package-private moneyNetApi field.
 * injectMembers takes the value from the stored provider, while the static injectMoneyNetApi, also
 * used by the factory, takes it as an argument.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyDialog_MembersInjector implements MembersInjector<MoneyDialog> {
    private final Provider<MoneyNetApi> moneyNetApiProvider;

    public MoneyDialog_MembersInjector(Provider<MoneyNetApi> moneyNetApiProvider) {
        this.moneyNetApiProvider = moneyNetApiProvider;
    }

    public static MembersInjector<MoneyDialog> create(Provider<MoneyNetApi> moneyNetApiProvider) {
        return new MoneyDialog_MembersInjector(moneyNetApiProvider);
    }

    @Override
    public void injectMembers(MoneyDialog instance) {
        injectMoneyNetApi(instance, moneyNetApiProvider.get());
    }

    public static void injectMoneyNetApi(MoneyDialog instance, MoneyNetApi moneyNetApi) {
        // The direct field write works only because this class shares MoneyDialog's package.
        instance.moneyNetApi = moneyNetApi;
    }
}
