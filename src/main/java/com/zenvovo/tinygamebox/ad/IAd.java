/*
 * Defines what an ad platform must provide so that GBAdManager can route calls to it without
 * knowing the SDK: setup, loading by ad id with listener callbacks, showing and hiding for each ad
 * kind, and Activity lifecycle hooks.
 */
package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.ad.bean.AdSdkParam;
import com.zenvovo.tinygamebox.ad.callback.OnBaseADListener;
import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;

/**
 * IAdInterface
 */
public interface IAd {

    /**
     * Reached through GBAdManager.initAdPlatform with a Context, while initAdPlugn gets an
     * Activity and is routed separately.
     */
    void initAdSdk(Context context,AdSdkParam adSdkParam);

    void initAdPlugn(Activity activity, AdPlugnParam adPlugnParam);


    void loadBannerAd(String adId, OnBaseADListener onBaseADListener);

    void loadRewardVideoAd(String adId, OnRewardADListener onRewardADListener);

    void loadInterstitialAd(String adId, OnBaseADListener onBaseADListener);

    void loadExpressAd(String adId, OnBaseADListener onBaseADListener);

    void loadSplashAd(String adId, OnBaseADListener onBaseADListener);

    void showBannerAd(Activity activity, AdPlugnParam adPlugnParam);

    /**
     * Through GBAdManager.showAd this may receive a null adPlugnParam, whereas showBannerAd and
     * showExpressAd always get a non-null one there.
     */
    void showRewardVideoAd(Activity context, AdPlugnParam adPlugnParam);

    void showInterstitialAd(Activity activity);

    void showExpressAd(Activity activity, AdPlugnParam adPlugnParam);

    void showSplashAd(Activity activity);

    void hideBannerAd(Activity activity);

    void hideExpressAd(Activity activity);


    /**
     * GBAdManager forwards onPause, onResume and onDestroy, and calls onDestroy only for games
     * other than the main game before dropping that platform.
     */
    void onPause();
    void onResume();
    void onDestroy();
    void onConfigurationChanged(Configuration newConfig);
    void onStart();
    void onStop();
    void onRestart();

    void onNewIntent(Intent intent);

    void onCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
