/*
 * Supplies AppVersionNetApi on demand: get pulls a Retrofit from the injected provider, hands it
 * to the module's providesAppVersionNetApi, and rejects a null result. The factory holds no
 * instance, so every get call builds a new proxy, and any reuse must come from whatever wraps this
 * factory.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.AppVersionNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesAppVersionNetApiFactory implements Factory<AppVersionNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesAppVersionNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public AppVersionNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static AppVersionNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesAppVersionNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesAppVersionNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesAppVersionNetApiFactory(module, retrofitProvider);
    }

    /**
     * If the module returns null, this throws NullPointerException with the message below, so a
     * null service never reaches an injected field.
     */
    public static AppVersionNetApi proxyProvidesAppVersionNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesAppVersionNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
