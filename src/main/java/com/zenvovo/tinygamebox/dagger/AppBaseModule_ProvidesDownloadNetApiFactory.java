/*
 * Builds DownloadNetApi through AppBaseModule each time get is called. It takes the Retrofit from
 * its provider at that moment rather than at construction.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.DownloadNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesDownloadNetApiFactory implements Factory<DownloadNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesDownloadNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Nothing is cached here: two get calls give two separate proxies, so sharing one proxy per
     * component depends on the caller wrapping this factory.
     */
    public DownloadNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static DownloadNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesDownloadNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesDownloadNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesDownloadNetApiFactory(module, retrofitProvider);
    }

    /**
     * Static entry that runs the module method directly and throws NullPointerException if that
     * method returns null.
     */
    public static DownloadNetApi proxyProvidesDownloadNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesDownloadNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
