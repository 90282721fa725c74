/*
 * Dagger factory that builds a MoneyDialog from a context provider and then sets its moneyNetApi
 * field through the members injector. get() and provideInstance create a new dialog on each call.
 * create only wraps the two providers, and newMoneyDialog runs the constructor without any
 * injection.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.content.Context;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyDialog_Factory implements Factory<MoneyDialog> {
    private final Provider<Context> contextProvider;

    private final Provider<MoneyNetApi> moneyNetApiProvider;

    public MoneyDialog_Factory(
            Provider<Context> contextProvider, Provider<MoneyNetApi> moneyNetApiProvider) {
        this.contextProvider = contextProvider;
        this.moneyNetApiProvider = moneyNetApiProvider;
    }

    @Override
    public MoneyDialog get() {
        return provideInstance(contextProvider, moneyNetApiProvider);
    }

    public static MoneyDialog provideInstance(
            Provider<Context> contextProvider, Provider<MoneyNetApi> moneyNetApiProvider) {
        // The constructor runs first and field injection second, because the field can only be set
        // on an existing instance.
        MoneyDialog instance = new MoneyDialog(contextProvider.get());
        MoneyDialog_MembersInjector.injectMoneyNetApi(instance, moneyNetApiProvider.get());
        return instance;
    }

    public static MoneyDialog_Factory create(Provider<Context> contextProvider, Provider<MoneyNetApi> moneyNetApiProvider) {
        return new MoneyDialog_Factory(contextProvider, moneyNetApiProvider);
    }

    public static MoneyDialog newMoneyDialog(Context context) {
        return new MoneyDialog(context);
    }
}
