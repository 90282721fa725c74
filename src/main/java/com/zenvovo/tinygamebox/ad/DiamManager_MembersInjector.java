/*
 * Sets DiamManager's moneyNetApi field from a provider. injectMembers fetches a value from the
 * provider on each call and writes it through the static injectMoneyNetApi, which needs the field
 * to be reachable from this package.
 */
package com.zenvovo.tinygamebox.ad;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiamManager_MembersInjector implements MembersInjector<DiamManager> {
    private final Provider<MoneyNetApi> moneyNetApiProvider;

    public DiamManager_MembersInjector(Provider<MoneyNetApi> moneyNetApiProvider) {
        this.moneyNetApiProvider = moneyNetApiProvider;
    }

    public static MembersInjector<DiamManager> create(Provider<MoneyNetApi> moneyNetApiProvider) {
        return new DiamManager_MembersInjector(moneyNetApiProvider);
    }

    @Override
    public void injectMembers(DiamManager instance) {
        injectMoneyNetApi(instance, moneyNetApiProvider.get());
    }

    public static void injectMoneyNetApi(DiamManager instance, MoneyNetApi moneyNetApi) {
        instance.moneyNetApi = moneyNetApi;
    }
}
