/*
 * Builds the app-wide object graph from AppModule and NetModule and serves one shared Retrofit,
 * application and data cache. The Builder requires an AppModule and supplies a default NetModule,
 * then the constructor wires each factory into a DoubleCheck provider. Order matters: the OkHttp
 * provider consumes the application provider and Retrofit consumes the OkHttp provider, so each is
 * created before its consumer.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseDataCache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<BaseApplication> providesApplicationProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BaseDataCache> provideDataCacheProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the first result, so every later get returns that same instance.
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule, providesApplicationProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(builder.netModule, provideOkHttpClientProvider));
    // Creating these providers runs no module method; the first call to a getter does.
    this.provideDataCacheProvider = DoubleCheck.provider(AppModule_ProvideDataCacheFactory.create(builder.appModule));
  }

  @Override
  public Retrofit provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public BaseApplication providesApplication() {
    return providesApplicationProvider.get();
  }

  @Override
  public BaseDataCache provideDataCache() {
    return provideDataCacheProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule has no default and must be passed in, otherwise build fails.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        // NetModule has a no-arg constructor, so a default one is made when none was given.
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
