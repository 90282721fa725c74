/*
 * Creates Retrofit by getting the client from its provider and passing it to
 * NetModule.provideRetrofit, rejecting a null result. Each get builds a new Retrofit, and with an
 * unmemoized provider would build a new client too; DaggerAppComponent passes a memoized client
 * provider and wraps this factory in DoubleCheck.
 */
package com.milavia.app.baselib.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(NetModule module,
      Provider<OkHttpClient> clientProvider) {
    // Resolving the client here triggers client creation the first time Retrofit is requested.
    return proxyProvideRetrofit(module, clientProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
