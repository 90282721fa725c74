/*
 * Delivers ReportNetApi by resolving the Retrofit provider inside provideInstance, passing that
 * client to the module's providesReportNetApi, and null-checking the result on the way out.
 */
package com.zenvovo.tinygamebox.dagger;

import com.zenvovo.tinygamebox.service.ReportNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppBaseModule_ProvidesReportNetApiFactory implements Factory<ReportNetApi> {
    private final AppBaseModule module;

    private final Provider<Retrofit> retrofitProvider;

    public AppBaseModule_ProvidesReportNetApiFactory(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * No instance is stored, so repeated calls repeat both the Retrofit lookup and the
     * Retrofit.create call.
     */
    public ReportNetApi get() {
        return provideInstance(module, retrofitProvider);
    }

    public static ReportNetApi provideInstance(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return proxyProvidesReportNetApi(module, retrofitProvider.get());
    }

    public static AppBaseModule_ProvidesReportNetApiFactory create(AppBaseModule module, Provider<Retrofit> retrofitProvider) {
        return new AppBaseModule_ProvidesReportNetApiFactory(module, retrofitProvider);
    }

    public static ReportNetApi proxyProvidesReportNetApi(AppBaseModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.providesReportNetApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
