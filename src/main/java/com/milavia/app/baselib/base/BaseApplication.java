package com.milavia.app.baselib.base;

import android.app.Application;

import com.milavia.app.baselib.dagger.AppComponent;
import com.milavia.app.baselib.dagger.AppModule;
import com.milavia.app.baselib.dagger.DaggerAppComponent;

/**
 * Des : Application基类，创建全局的AppComponent（Retrofit、应用对象、数据缓存）
 **/
public class BaseApplication extends Application {

    /**
     * Built in onCreate, so it is null until the application has been created.
     */
    private static AppComponent sAppComponent;

    /**
     * One component per process. Screens build their own components on top of it, as GameActivity
     * does in daggerInit.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Built before subclasses run their own onCreate code, which already reaches managers that
        // read the component (TGApplication reports activation right after super.onCreate()).
        sAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * 获取全局的AppComponent
     */
    public static AppComponent getAppComponent() {
        // Static, so it can be reached without a Context.
        return sAppComponent;
    }
}
