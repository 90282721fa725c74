package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.content.Context;

import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.ad.bean.AdSdkParam;
import com.zenvovo.tinygamebox.ad.callback.OnBaseADListener;
import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;
import com.zenvovo.tinygamebox.api.GBConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * AdManager
 */
public class GBAdManager {

    /**
     * AD mAdPlatType
     */
    private int mAdPlatType;

    /**
     * Maps a platform key to its IAd implementation. The first registration for a key wins.
     */
    private Map<String,IAd> adPlatformMap = new HashMap<>();

    private enum Singleton {
        /**
         * 单例
         */
        INSTANCE;

        private GBAdManager instance;

        /**
         * The enum constant builds the single GBAdManager, so creation is thread-safe and happens
         * once.
         */
        Singleton () {
            instance = new GBAdManager();

        }

        /**
         * 获取真正实例对象方法
         */
        public GBAdManager getInstance() {
            return instance;
        }
    }
    /**
     * 私有构造方法
     */
    private GBAdManager (){
    }

    /**
     * 获取单例
     */
    public static GBAdManager getInstance(){
        return Singleton.INSTANCE.getInstance();
    }

    public void initAdPlatform(Context context, int adPlatType, String mPlatCount, AdSdkParam adSdkParam){
        // mAdPlatType must be set before createAdPlatform, because that method picks the
        // implementation from it.
        mAdPlatType = adPlatType;
        getInstance().createAdPlatform( mPlatCount);
        initAdSdk(mPlatCount, context, adSdkParam);
    }
    public void initAdPlatformNoAdSdkParam(Context context, int adPlatType, String mPlatCount){
        mAdPlatType = adPlatType;
        getInstance().createAdPlatform( mPlatCount);
    }

    private void initAdSdk(String platCount, Context context, AdSdkParam adSdkParam) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.initAdSdk(context, adSdkParam);
    }

    public void initAdPlugnSdk(String platCount, Activity activity, AdPlugnParam adPlugnParam) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.initAdPlugn(activity, adPlugnParam);
    }

    /**
     * create Ad Platform
     */
    public void createAdPlatform(String platCount) {
        IAd IAd = null;
        // Only type 2 creates a platform. Any other type stores a null value under the key, and
        // later lookups treat that key as having no platform.
        switch (mAdPlatType) {
            case 2:
                IAd = new TOPAdPlatfrom();
                break;
            default:
        }
        if(adPlatformMap == null){
            adPlatformMap = new HashMap<>();
        }
        // A key that is already registered is never replaced, not even with a different platform
        // type or over an earlier null entry.
        if(!adPlatformMap.containsKey(platCount)){
            adPlatformMap.put(platCount,IAd);
        }
    }

    public void loadBannerAd(String platCount,String adId, OnBaseADListener onBaseADListener) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.loadBannerAd( adId, onBaseADListener);
    }

    public void loadRewardVideoAd(String platCount,String adId,OnRewardADListener onRewardADListener) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.loadRewardVideoAd( adId, onRewardADListener);
    }

    public void loadInterstitialAd(String platCount,String adId,OnBaseADListener onBaseADListener) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.loadInterstitialAd( adId, onBaseADListener);
    }

    public void loadExpressAd(String platCount,String adId, OnBaseADListener onBaseADListener) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.loadExpressAd(adId, onBaseADListener);
    }

    public void loadSplashAd(String platCount,String adId, OnBaseADListener onBaseADListener) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.loadSplashAd(adId, onBaseADListener);
    }

    /**
     * showAdType: 1 banner, 2 激励视频, 3 插屏, 4 信息流, 5 开屏
     */
    public void showAd(Activity activity,String platCount,int showAdType, AdPlugnParam adPlugnParam) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        // Codes outside 1 to 5 do nothing.
        switch (showAdType){
            case 1:
                // Banner and express show calls get an empty AdPlugnParam instead of null. The
                // reward video passes null through as it is.
                IAd.showBannerAd(activity, adPlugnParam == null ? new AdPlugnParam() : adPlugnParam);
                break;
            case 2:
                IAd.showRewardVideoAd(activity,adPlugnParam);
                break;
            case 3:
                IAd.showInterstitialAd(activity);
                break;
            case 4:
                IAd.showExpressAd(activity, adPlugnParam == null ? new AdPlugnParam() : adPlugnParam);
                break;
            case 5:
                IAd.showSplashAd(activity);
                break;
        }
    }

    public void hideBannerAd(Activity activity,String platCount) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.hideBannerAd(activity);
    }

    public void hideExpressAd(Activity activity,String platCount) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.hideExpressAd(activity);
    }

    private IAd getAdPlatFormByGameId(String platCount){
        // A null or empty key counts as not registered, so every public call becomes a no-op.
        if (platCount == null || platCount.isEmpty()){
            return null;
        }
        if (adPlatformMap!=null && !adPlatformMap.isEmpty() && adPlatformMap.containsKey(platCount)){
            return adPlatformMap.get(platCount);
        }
        return null;
    }

    /*************生命周期****************/

    public void onPause(String platCount) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.onPause();
    }

    public void onResume(String platCount) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        IAd.onResume();
    }

    public void onDestroy(String platCount) {
        IAd IAd = getAdPlatFormByGameId(platCount);
        if(IAd == null){
            return;
        }
        // 主游戏的广告平台保留
        if(GBConfigManager.getInstance().getMainGameId().equals(platCount)){
            return;
        }
        IAd.onDestroy();
        adPlatformMap.remove(platCount);
    }
}
