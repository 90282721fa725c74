/*
 * Supplies MoneyNetApi by passing a Retrofit from the provider to AppBaseModule on each get, then
 * null-checking what the module returns.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.MoneyNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesMoneyNetApiFactory implements Factory<MoneyNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Both arguments are stored as given and neither is checked here, so a null provider only
     * shows up as an exception when get is first called.
     */
    public AppBaseModule_ProvidesMoneyNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public MoneyNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static MoneyNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesMoneyNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesMoneyNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesMoneyNetApiFactory(module, retrofitProvider);
    }

    /**
     * The module method runs on every call, and a null result becomes a NullPointerException with
     * the message shown instead of being returned.
     */
    public static MoneyNetApi proxyProvidesMoneyNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesMoneyNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
