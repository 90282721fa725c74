/*
 * Supplies the application object and a data cache to the app-wide component. Both are @Singleton,
 * so one component hands out the same instance of each to every request.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseDataCache;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Des：提供应用对象与全局数据缓存
 */
@Module
public class AppModule {

    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        this.application = application;
    }

    /**
     * Application provider
     */
    @Provides
    @Singleton
    BaseApplication providesApplication() {
        // The instance passed to the constructor.
        return application;
    }

    /**
     * 数据缓存 provider
     */
    @Provides
    @Singleton
    BaseDataCache provideDataCache() {
        // Built only on the first request.
        return new BaseDataCache();
    }
}
