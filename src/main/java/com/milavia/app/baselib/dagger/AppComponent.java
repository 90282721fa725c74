/*
 * Declares the app-wide singleton graph built from AppModule and NetModule, exposing one Retrofit,
 * the application and the data cache to dependents.
 */
package com.milavia.app.baselib.dagger;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseDataCache;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {

    Retrofit provideRetrofit();

    BaseApplication providesApplication();

    BaseDataCache provideDataCache();
}
