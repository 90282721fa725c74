/*
 * Builds the networking stack: one OkHttpClient with a disk cache, a header-driven host switcher
 * and a logger, and one Retrofit on top using Gson and RxJava2 adapters. A request carrying a
 * base_url header has its host and port replaced according to the header value and the header
 * removed before sending; requests without it go out unchanged. Bodies are logged only in
 * debuggable builds.
 */
package com.milavia.app.baselib.dagger;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.milavia.app.baselib.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Des：创建Retrofit等
 */
@dagger.Module
public class NetModule {

  /**
   * Default host for Retrofit's base URL, and the target for the auth and other header values.
   */
  private static final String BASE_URL = "https://service-one.example/";

  /**
   * Used only when a request carries base_url with the value rank.
   */
  private static final String BASE_URL_RANK = "https://service-two.example/";

  /**
   * 缓存空间大小（50M）
   */
  private static final int DISK_CACHE_SIZE = (int) DecimalByteUnit.MEGABYTES.toBytes(50);

  /**
   * Retrofit provider
   */
  @Provides
  @Singleton
  Retrofit provideRetrofit(OkHttpClient client) {
    Gson gson = new GsonBuilder().create();
    return new Retrofit.Builder()
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .baseUrl(BASE_URL)
        // Callbacks of enqueued calls run on the main thread, as Retrofit does on Android.
        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
        .build();
  }

  /**
   * OkHttp provider
   */
  @Provides
  @Singleton
  OkHttpClient provideOkHttpClient(BaseApplication application) {
    return createOkHttpClient(application).build();
  }

  private static OkHttpClient.Builder createOkHttpClient(BaseApplication application) {
    // Responses are cached in the http subfolder of the app cache directory, capped at
    // DISK_CACHE_SIZE bytes.
    File file = new File(application.getCacheDir(), "http");
    Cache cache = new Cache(file, DISK_CACHE_SIZE);
    // The base-url interceptor is added before the logger, so the logged request already has the
    // rewritten URL and no base_url header.
    return new OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(getBaseUrlInterceptor())
            .addInterceptor(getLoggingInterceptor(application))
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS);
  }

  /**
   * 日志拦截器
   */
  private static HttpLoggingInterceptor getLoggingInterceptor(BaseApplication application) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
      @Override
      public void log(String message) {
        Log.i("retrofit", "retrofit:" + message);
      }
    });
    // BODY level logs full request and response bodies, credentials and tokens included, so only
    // a debuggable build logs them; a release build logs nothing.
    boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    return logging;
  }

  /**
   * 根据请求头base_url更换请求的主机和端口
   */
  private static Interceptor getBaseUrlInterceptor() {
    return new Interceptor() {
      @Override
      public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        // headers returns every value for the name, or an empty list when absent; only the first
        // value is used.
        List<String> urlNameList = request.headers("base_url");
        if (urlNameList != null && urlNameList.size() > 0) {
          // The marker header is dropped so it never reaches the server.
          builder.removeHeader("base_url");
          String headerValue = urlNameList.get(0);
          HttpUrl buildUrl = null;
          // Both auth and other map to BASE_URL; rank maps to BASE_URL_RANK.
          if ("auth".equals(headerValue)) {
            //权限相关
            buildUrl = HttpUrl.parse(BASE_URL);
          } else if ("other".equals(headerValue)) {
            buildUrl = HttpUrl.parse(BASE_URL);
          }else if ("rank".equals(headerValue)) {
            buildUrl = HttpUrl.parse(BASE_URL_RANK);
          } else {
            // An unknown value keeps the original host and port, yet the header is still removed
            // and the scheme still forced to https.
            buildUrl = oldUrl;
          }
          // Only scheme, host and port change; path and query are kept, so a request for
          // /api/list?p=1 with base_url rank keeps that path and query but takes BASE_URL_RANK's
          // host and its default port 443.
          HttpUrl newFullUrl = oldUrl.newBuilder()
                  .scheme("https")
                  .host(buildUrl.host())
                  .port(buildUrl.port())
                  .build();
          Log.e("Url", "intercept: " + newFullUrl.toString());
          // Built from the copy whose base_url header was removed, not from the original request.
          return chain.proceed(builder.url(newFullUrl).build());
        } else {
          return chain.proceed(request);
        }
      }
    };
  }
}
