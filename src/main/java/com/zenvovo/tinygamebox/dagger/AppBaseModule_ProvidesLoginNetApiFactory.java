/*
 * Produces LoginNetApi for injection by getting a Retrofit from its provider and calling the
 * module's providesLoginNetApi on each get.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.LoginNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesLoginNetApiFactory implements Factory<LoginNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesLoginNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call yields a freshly built proxy, because the factory stores only the module and the
     * provider, never a result.
     */
    public LoginNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static LoginNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesLoginNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesLoginNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesLoginNetApiFactory(module, retrofitProvider);
    }

    /**
     * Callers that already hold a Retrofit can use this static path and skip the provider. It
     * still throws NullPointerException when the module returns null.
     */
    public static LoginNetApi proxyProvidesLoginNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesLoginNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
