/*
 * Adapts AppBaseModule.providesGameNetApi to the Factory interface. The constructor or create
 * stores the module and a Retrofit provider, and get passes through provideInstance to the
 * null-checked module call.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.GameNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesGameNetApiFactory implements Factory<GameNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesGameNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public GameNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    /**
     * retrofitProvider.get() runs on every call, so a provider that yields a different Retrofit
     * gives a GameNetApi bound to that client.
     */
    public static GameNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesGameNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesGameNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesGameNetApiFactory(module, retrofitProvider);
    }

    /**
     * A null return from the module becomes a NullPointerException carrying the message shown.
     */
    public static GameNetApi proxyProvidesGameNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesGameNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
