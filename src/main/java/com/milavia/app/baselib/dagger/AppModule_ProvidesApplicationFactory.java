/*
 * Supplies the application object through AppModule.providesApplication; get, provideInstance and
 * the proxy form one chain, and the proxy turns a null into an immediate error.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesApplicationFactory implements Factory<BaseApplication> {
  // The module is kept so each get asks it again; any caching is added by the component that wraps
  // this factory.
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return provideInstance(module);
  }

  public static BaseApplication provideInstance(AppModule module) {
    return proxyProvidesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static BaseApplication proxyProvidesApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
