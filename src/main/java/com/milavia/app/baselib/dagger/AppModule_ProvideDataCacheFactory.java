/*
 * Supplies the data cache by delegating to AppModule.provideDataCache; get, provideInstance and
 * the proxy form one chain, and the proxy rejects a null result.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseDataCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideDataCacheFactory implements Factory<BaseDataCache> {
  private final AppModule module;

  public AppModule_ProvideDataCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseDataCache get() {
    return provideInstance(module);
  }

  public static BaseDataCache provideInstance(AppModule module) {
    return proxyProvideDataCache(module);
  }

  public static AppModule_ProvideDataCacheFactory create(AppModule module) {
    return new AppModule_ProvideDataCacheFactory(module);
  }

  public static BaseDataCache proxyProvideDataCache(AppModule instance) {
    // A null from the module throws NullPointerException with this message here, instead of
    // failing later where the cache is used.
    return Preconditions.checkNotNull(instance.provideDataCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
