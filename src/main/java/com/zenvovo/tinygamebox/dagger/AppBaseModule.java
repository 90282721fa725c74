/*
 * Turns the shared Retrofit into one typed service proxy per network interface by passing each
 * interface class to Retrofit.create. Retrofit itself is not bound here, so it must come from the
 * component's AppComponent dependency. Each provider is @PerActivity, so within one
 * AppBaseComponent each proxy is built once and then reused.
 */
package com.zenvovo.tinygamebox.dagger;

import com.milavia.app.baselib.dagger.PerActivity;
import com.zenvovo.tinygamebox.service.AppVersionNetApi;
import com.zenvovo.tinygamebox.service.DownloadNetApi;
import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.service.OtherNetApi;
import com.zenvovo.tinygamebox.service.ReportNetApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class AppBaseModule {

    //用@Provides注解，表示支持提供方法


    @PerActivity
    @Provides
    GameNetApi providesGameNetApi(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy whose methods become HTTP calls according to
        // their annotations. It throws IllegalArgumentException for a class that is not an
        // interface.
        return retrofit.create(GameNetApi.class);
    }

    @PerActivity
    @Provides
    LoginNetApi providesLoginNetApi(Retrofit retrofit) {
        return retrofit.create(LoginNetApi.class);
    }

    @PerActivity
    @Provides
    MoneyNetApi providesMoneyNetApi(Retrofit retrofit) {
        return retrofit.create(MoneyNetApi.class);
    }

    @PerActivity
    @Provides
    DownloadNetApi providesDownloadNetApi(Retrofit retrofit) {
        return retrofit.create(DownloadNetApi.class);
    }

    @PerActivity
    @Provides
    AppVersionNetApi providesAppVersionNetApi(Retrofit retrofit) {
        return retrofit.create(AppVersionNetApi.class);
    }


    @PerActivity
    @Provides
    ReportNetApi providesReportNetApi(Retrofit retrofit) {
        return retrofit.create(ReportNetApi.class);
    }

    @PerActivity
    @Provides
    OtherNetApi providesOtherNetApi(Retrofit retrofit) {
        return retrofit.create(OtherNetApi.class);
    }
}
