/*
 * Creates an OkHttpClient by pulling the application from its provider and passing it to
 * NetModule.provideOkHttpClient, failing fast if the module returns null. Each get builds a new
 * client; DaggerAppComponent wraps this factory in DoubleCheck so only one is made.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<BaseApplication> appProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module,
      Provider<BaseApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, appProvider);
  }

  public static OkHttpClient provideInstance(NetModule module,
      Provider<BaseApplication> appProvider) {
    // The application provider is resolved only here, at get time, not when the factory is
    // created.
    return proxyProvideOkHttpClient(module, appProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(NetModule module,
      Provider<BaseApplication> appProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, appProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetModule instance, BaseApplication app) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
