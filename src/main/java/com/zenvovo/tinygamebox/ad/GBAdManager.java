/*
 * Keeps one process-wide registry from game id to an IAd platform and routes each ad load, show,
 * hide and lifecycle call to the platform registered for that game. initAdPlatform or
 * initAdPlatformNoAdSdkParam registers a game: it stores the platform type in mAdPlatType and then
 * calls createAdPlatform, which reads that field, so the type must be set first. Every routed call
 * looks the game up first and does nothing when no platform is found. onDestroy removes a game's
 * platform, except the main game's, which is kept.
 */
package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.content.Context;

import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.ad.bean.AdSdkParam;
import com.zenvovo.tinygamebox.ad.callback.OnBaseADListener;
import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.constant.ADConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one ad platform per game and passes each ad call to the game's platform.
 */
public class GBAdManager {

    /**
     * Platform type for the next createAdPlatform (ADConstant.AD_PLAT_TYPE_*)
     */
    private int mAdPlatType;

    /**
     * Maps a game id to its IAd implementation. The first registration for a game wins.
     */
    private Map<String,IAd> adPlatformMap = new HashMap<>();

    /**
     * Enum singleton: the JVM creates INSTANCE, and with it the one GBAdManager, a single time on
     * first use.
     */
    private enum Singleton {
        /**
         * 单例
         */
        INSTANCE;

        private GBAdManager instance;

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

    /**
     * Registers the game, then initialises its SDK; if the type produced no platform, the lookup
     * in initAdSdk finds nothing and that step is skipped.
     */
    public void initAdPlatform(Context context, int adPlatType, String gameId, AdSdkParam adSdkParam){
        mAdPlatType = adPlatType;
        getInstance().createAdPlatform( gameId);
        initAdSdk(gameId, context, adSdkParam);
    }
    /**
     * Registers the game only; no SDK initialisation runs here.
     */
    public void initAdPlatformNoAdSdkParam(Context context, int adPlatType, String gameId){
        mAdPlatType = adPlatType;
        getInstance().createAdPlatform( gameId);
    }

    private void initAdSdk(String gameId, Context context, AdSdkParam adSdkParam) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.initAdSdk(context, adSdkParam);
    }

    /**
     * Takes an Activity and is called separately from registration; for a game with no platform it
     * does nothing.
     */
    public void initAdPlugnSdk(String gameId, Activity activity, AdPlugnParam adPlugnParam) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.initAdPlugn(activity, adPlugnParam);
    }

    /**
     * create Ad Platform
     */
    public void createAdPlatform(String gameId) {
        IAd adPlatform = null;
        // Only type 2 creates a platform. Any other type stores a null value under the game id, and
        // later lookups treat that game as having no platform.
        switch (mAdPlatType) {
            case ADConstant.AD_PLAT_TYPE_TOPON:
                adPlatform = new TOPAdPlatfrom();
                break;
            default:
        }
        if(adPlatformMap == null){
            adPlatformMap = new HashMap<>();
        }
        // A game that is already registered is never replaced, not even with a different platform
        // type or over an earlier null entry.
        if(!adPlatformMap.containsKey(gameId)){
            adPlatformMap.put(gameId,adPlatform);
        }
    }

    public void loadBannerAd(String gameId,String adId, OnBaseADListener onBaseADListener) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.loadBannerAd( adId, onBaseADListener);
    }

    public void loadRewardVideoAd(String gameId,String adId,OnRewardADListener onRewardADListener) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.loadRewardVideoAd( adId, onRewardADListener);
    }

    public void loadInterstitialAd(String gameId,String adId,OnBaseADListener onBaseADListener) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.loadInterstitialAd( adId, onBaseADListener);
    }

    public void loadExpressAd(String gameId,String adId, OnBaseADListener onBaseADListener) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.loadExpressAd(adId, onBaseADListener);
    }

    public void loadSplashAd(String gameId,String adId, OnBaseADListener onBaseADListener) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.loadSplashAd(adId, onBaseADListener);
    }

    /**
     * showAdType: 1 banner, 2 激励视频, 3 插屏, 4 信息流, 5 开屏
     */
    public void showAd(Activity activity,String gameId,int showAdType, AdPlugnParam adPlugnParam) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        // Banner and express get an empty AdPlugnParam when none is given, but the rewarded video
        // receives the caller's value even if it is null. An unknown showAdType matches no case
        // and shows nothing.
        switch (showAdType){
            case ADConstant.AD_TYPE_BANNER:
                adPlatform.showBannerAd(activity, adPlugnParam == null ? new AdPlugnParam() : adPlugnParam);
                break;
            case ADConstant.AD_TYPE_REWARD_VIDEO:
                adPlatform.showRewardVideoAd(activity,adPlugnParam);
                break;
            case ADConstant.AD_TYPE_INTERSTITIAL:
                adPlatform.showInterstitialAd(activity);
                break;
            case ADConstant.AD_TYPE_EXPRESS:
                adPlatform.showExpressAd(activity, adPlugnParam == null ? new AdPlugnParam() : adPlugnParam);
                break;
            case ADConstant.AD_TYPE_SPLASH:
                adPlatform.showSplashAd(activity);
                break;
        }
    }

    public void hideBannerAd(Activity activity,String gameId) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.hideBannerAd(activity);
    }

    public void hideExpressAd(Activity activity,String gameId) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.hideExpressAd(activity);
    }

    private IAd getAdPlatFormByGameId(String gameId){
        // A null or empty game id counts as not registered, so every public call becomes a no-op.
        if (gameId == null || gameId.isEmpty()){
            return null;
        }
        if (adPlatformMap!=null && !adPlatformMap.isEmpty() && adPlatformMap.containsKey(gameId)){
            return adPlatformMap.get(gameId);
        }
        return null;
    }

    /*************生命周期****************/

    public void onPause(String gameId) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.onPause();
    }

    public void onResume(String gameId) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        adPlatform.onResume();
    }

    /**
     * Removing the entry lets a later createAdPlatform register this game again, possibly with
     * another platform type.
     */
    public void onDestroy(String gameId) {
        IAd adPlatform = getAdPlatFormByGameId(gameId);
        if(adPlatform == null){
            return;
        }
        // 主游戏的广告平台保留
        if(GBConfigManager.getInstance().getMainGameId().equals(gameId)){
            return;
        }
        adPlatform.onDestroy();
        adPlatformMap.remove(gameId);
    }
}
