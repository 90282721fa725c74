/*
 * Wraps AppBaseModule.providesOtherNetApi as a Factory: get obtains a Retrofit from the provider,
 * calls the module, and null-checks the result before returning it.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.OtherNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesOtherNetApiFactory implements Factory<OtherNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesOtherNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * A new proxy is built on every call because nothing is cached in this class. One shared
     * OtherNetApi across injections therefore relies on the scope applied around this factory.
     */
    public OtherNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static OtherNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesOtherNetApi(module, retrofitProvider.get());
    }

    /**
     * Works the same as the constructor, giving a static way to build the factory from a module
     * and a Retrofit provider.
     */
    public static AppBaseModule_ProvidesOtherNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesOtherNetApiFactory(module, retrofitProvider);
    }

    public static OtherNetApi proxyProvidesOtherNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesOtherNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
