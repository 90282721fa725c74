/*
 * Game-box entry point that loads and shows ads per game and passes their results to script
 * listeners. Ad unit IDs come from the per-game config in GBConfigManager, and loadAd and showAd
 * skip any type whose ID is empty; otherwise they delegate to GBAdManager. Five shared SDK
 * listeners turn load, show, close and reward callbacks into calls on whichever ready listener and
 * script ad listener isAdReady and showAdWithWebView stored last. The single instance also holds
 * the user info, current game ID, test flag and reward-effect flag behind its getters.
 */
package com.zenvovo.tinygamebox.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvovo.tinygamebox.ad.GBAdHandler;
import com.zenvovo.tinygamebox.ad.GBAdManager;
import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.ad.bean.AdSdkParam;
import com.zenvovo.tinygamebox.ad.callback.OnBaseADListener;
import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;
import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.api.callback.OnGBScriptAdListener;
import com.zenvovo.tinygamebox.api.callback.OnGBScriptAdReadyListener;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.utils.FileUtil;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SDCardUtil;
import com.zenvovo.tinygamebox.utils.SPManager;

public class GBApi {
    private int redEnvelopeOpType = 2;
    /**
     * Switches getGameIndex between the local test page and the configured game path.
     */
    private boolean test = false;

    /**
     * Game ID sent with the reward video show and reward events.
     */
    private String currGameId;
    public void setCurrGameId(String currGameId) {
        this.currGameId = currGameId;
    }

    public String getCurrGameId() {
        return currGameId;
    }
    /**
     * Whether the current reward video should trigger the reward effect; set by each reward video
     * showAd call, and true when no params are given.
     */
    private boolean rewardDiamond;

    public boolean isRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(boolean rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }



    /**
     * Enum holder: the JVM creates INSTANCE, and with it the single GBApi, once and thread-safely
     * on the first call to getInstance.
     */
    private enum Singleton {
        INSTANCE;

        private GBApi instance;

        Singleton() {
            instance = new GBApi();
        }

        public GBApi getInstance() {
            return instance;
        }
    }

    /**
     * Private so instances come only from the enum holder.
     */
    private GBApi() {
    }

    public static GBApi getInstance() {
        return Singleton.INSTANCE.getInstance();
    }


    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean isTest() {
        return test;
    }
    /**
     * Reads the value from the stored user info and returns 0 until setUserInfo has supplied a
     * non-null user.
     */
    public int getRedEnvelopeOpType() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.getRedEnvelopeOpType();
        }
    }
    /*
    获取游戏Index的路径
     */
    public String getGameIndex(String gameId) {
        //测试环境
        if (isTest()) {
            // In test mode a text file under the SD card root can override the page URL.
            String indexUrl = FileUtil.readFile(SDCardUtil.SDCardRoot + "yumogamebox/url.txt");
            if (indexUrl == null || indexUrl.isEmpty()) {
                indexUrl = "file:///" + SDCardUtil.SDCardRoot + "yumogamebox/index.html";
            }
            GBLog.i("当前测试环境：GameIndex==》" + indexUrl);
            return indexUrl;
        } else {
            // Release mode resolves the path from the per-game config.
            String indexUrl = GBConfigManager.getInstance().getGameIndexPath(gameId);
            GBLog.i("当前正式环境：GameIndex==》" + indexUrl);
            return indexUrl;
        }
    }
    /*
    初始化config
     */
    public void initGameBox(Context mContext, boolean debug) {
        //初始化config
        GBConfigManager.getInstance().initConfig(mContext, debug);
        // The ad app ID and key are read from the config manager after initConfig has run in this
        // method.
        AdSdkParam adSdkParam = new AdSdkParam();
        adSdkParam.setAppId(GBConfigManager.getInstance().getAdAppId());
        adSdkParam.setAppKey(GBConfigManager.getInstance().getAdAppKey());
        // Initializes the platform for the config's main game ID; per-game setup goes through
        // initAdPlatformForGame without new SDK params.
        GBAdManager.getInstance().initAdPlatform(mContext, ADConstant.AD_PLAT_TYPE_TOPON, GBConfigManager.getInstance().getMainGameId(), adSdkParam);
    }
    /*
    初始化广告平台SDK
     */
    public void initAdPlatformForGame(Activity mContext, String gameId) {
        //初始化广告平台SDK
        GBAdManager.getInstance().initAdPlatformNoAdSdkParam(mContext, ADConstant.AD_PLAT_TYPE_TOPON, gameId);
        // Preloads every ad type for this game right after the platform is initialized for it.
        initAllAd(mContext, gameId);

    }
    /*
    接入游戏的用户信息
     */
    private UserInfo userInfo;

    /**
     * Set by the host; getRedEnvelopeOpType, getUserId and isNeedShowVideo read it at call time,
     * so a later call here changes their results.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
    /**
     * Returns an empty string, never null, when there is no user or no user ID.
     */
    public String getUserId() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return "";
        } else {
            return userInfo.getUserId();
        }
    }
    /*
    是否需要展示广告
     */
    public boolean isNeedShowVideo() {
        // True when no user is known or getIsFirst() is above 0; for example, a getIsFirst() of 0
        // gives false.
        UserInfo userInfo = getUserInfo();
        return userInfo == null || userInfo.getIsFirst() > 0 ;
    }


    private OnGBScriptAdReadyListener mOnGBScriptAdReadyListener;

    /*
    提供给JS，判断是否准备好了视频广告
     */
    public void isAdReady(int adType, OnGBScriptAdReadyListener mOnGBScriptAdReadyListener) {
        // Only stores the listener, replacing any earlier one; adType is not used. Readiness
        // arrives later through handleOnAdLoad, which reports the load result of every ad type to
        // this listener.
        this.mOnGBScriptAdReadyListener = mOnGBScriptAdReadyListener;
    }
    /**
     * Loads in a fixed order: banner, reward video, interstitial, express, splash; each type is
     * skipped on its own if its ID is empty.
     */
    public void initAllAd(Activity mContext, String gameId) {
        loadAd(mContext, gameId, ADConstant.AD_TYPE_BANNER);
        loadAd(mContext, gameId, ADConstant.AD_TYPE_REWARD_VIDEO);
        loadAd(mContext, gameId, ADConstant.AD_TYPE_INTERSTITIAL);
        loadAd(mContext, gameId, ADConstant.AD_TYPE_EXPRESS);
        loadAd(mContext, gameId, ADConstant.AD_TYPE_SPLASH);

    }
    public void loadAd(Activity mContext, String gameId, int adType) {
        //获取广告位ID
        GBAdConfig adConfig = GBConfigManager.getInstance().findAdConfigByGameId(gameId);
        // Without a config for the game, nothing is initialized or loaded.
        if (adConfig == null) {
            GBLog.e("广告加载:没有广告配置，加载失败");
            return;
        }

        // Each case first initializes the plugin SDK with params for that type, then loads it with
        // the shared listener for that type; both steps are skipped when the unit ID is null or
        // empty.
        switch (adType) {
            case ADConstant.AD_TYPE_BANNER:
                if (handleEmptyAd(adConfig.getBannerAdId(), true)) {
                    //初始化插件SDK
                    GBAdManager.getInstance().initAdPlugnSdk(gameId,mContext, getAdPlugnParamByType(adType, adConfig));
                    //加载Banner广告
                     GBAdManager.getInstance().loadBannerAd(gameId,adConfig.getBannerAdId(), onBannerAdListener);
                }
                break;
            case ADConstant.AD_TYPE_REWARD_VIDEO:
                if (handleEmptyAd(adConfig.getRewardVideoId(), true)) {
                    //初始化插件SDK
                    GBAdManager.getInstance().initAdPlugnSdk(gameId,mContext, getAdPlugnParamByType(adType, adConfig));
                    //加载激励视频广告
                    GBAdManager.getInstance().loadRewardVideoAd(gameId,adConfig.getRewardVideoId(), onRewardADListener);
                }
                break;
            case ADConstant.AD_TYPE_INTERSTITIAL:
                if (handleEmptyAd(adConfig.getInteractId(), true)) {
                    //初始化插件SDK
                    GBAdManager.getInstance().initAdPlugnSdk(gameId,mContext, getAdPlugnParamByType(adType, adConfig));
                    //加载插屏广告
                    GBAdManager.getInstance().loadInterstitialAd(gameId,adConfig.getInteractId(), onInterstitialAdListener);
                }
                break;
            case ADConstant.AD_TYPE_EXPRESS:
                if (handleEmptyAd(adConfig.getExpressId(), true)) {
                    //初始化插件SDK
                    GBAdManager.getInstance().initAdPlugnSdk(gameId,mContext, getAdPlugnParamByType(adType, adConfig));
                    //加载信息流广告
                    GBAdManager.getInstance().loadExpressAd(gameId,adConfig.getExpressId(), onExpressAdListener);
                }
                break;
            case ADConstant.AD_TYPE_SPLASH:
                if (handleEmptyAd(adConfig.getSplashId(), true)) {
                    //初始化插件SDK
                    GBAdManager.getInstance().initAdPlugnSdk(gameId,mContext, getAdPlugnParamByType(adType, adConfig));
                    //加载闪屏广告
                    GBAdManager.getInstance().loadSplashAd(gameId,adConfig.getSplashId(), onSplashAdListener);
                }
            default:
        }


    }

    /*
    广告ID是否为空
     */
    private boolean handleEmptyAd(String adId, boolean isLoad) {
        // Null and empty IDs are treated the same; isLoad only picks the log message.
        if (adId == null || adId.isEmpty()) {
            if (isLoad) {
                GBLog.i("广告位ID不存在，不加载。");
            } else {
                GBLog.i("广告位ID不存在，不显示。");
            }
            return false;
        }
        // True means the ID can be used, and callers go on only in that case.
        return true;
    }

    private AdPlugnParam getAdPlugnParamByType(int adType, GBAdConfig adConfig) {
        // Every type gets an empty app key, width 0 and height 300; only the unit ID depends on
        // the type.
        AdPlugnParam adPlugnParam = new AdPlugnParam();
        adPlugnParam.setADType(adType);
        adPlugnParam.setAppKey("");
        adPlugnParam.setWidth(0);
        adPlugnParam.setHeight(300);
        // Stays empty for an unknown type. For example, AD_TYPE_EXPRESS yields the config's
        // express ID with width 0 and height 300.
        String unitId = "";
        switch (adType) {
            case ADConstant.AD_TYPE_BANNER:
                unitId = adConfig.getBannerAdId();
                break;
            case ADConstant.AD_TYPE_REWARD_VIDEO:
                unitId = adConfig.getRewardVideoId();
                break;
            case ADConstant.AD_TYPE_INTERSTITIAL:
                unitId = adConfig.getInteractId();
                break;
            case ADConstant.AD_TYPE_EXPRESS:
                unitId = adConfig.getExpressId();
                break;
            case ADConstant.AD_TYPE_SPLASH:
                unitId = adConfig.getSplashId();
                break;
            default:
        }
        adPlugnParam.setUnitId(unitId);
        return adPlugnParam;
    }

    private void resetAllAdLoadState() {
    }

    private void resetAdLoadState() {
    }
    /**
     * The banner, interstitial, express and splash listeners share one pattern: load results go to
     * the ready listener and shows to onGBVideoPlayStart. Their closes always pass the success
     * code, so they close as AD_STATE_TYPE_COMPLETE.
     */
    private OnBaseADListener onBannerAdListener = new OnBaseADListener() {
        @Override
        public void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler) {
            GBLog.i("banner onAdLoad==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            handleOnAdLoad(adUnitId, ADConstant.AD_TYPE_BANNER, code);

        }

        @Override
        public void onAdShow(String adUnitId, AdPlugnParam plugnParam) {
            GBLog.i("banner onAdShow==> adUnitId=" + adUnitId);
            handleOnAdShow(adUnitId, ADConstant.AD_TYPE_BANNER);
        }

        @Override
        public void onAdClick(String adUnitId) {
            GBLog.i("banner onAdClick==> adUnitId=" + adUnitId);
        }

        @Override
        public void onAdClose(String adUnitId) {
            GBLog.i("banner onAdClose==> adUnitId=" + adUnitId);
            handleOnAdClose(adUnitId, ADConstant.AD_TYPE_BANNER, ADConstant.AD_STATUS_CODE_SUCCESS);
        }
    };
    private OnBaseADListener onInterstitialAdListener = new OnBaseADListener() {

        @Override
        public void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler) {
            GBLog.i("Interstitial onAdLoad==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            handleOnAdLoad(adUnitId, ADConstant.AD_TYPE_INTERSTITIAL, code);

        }

        @Override
        public void onAdShow(String adUnitId, AdPlugnParam plugnParam) {
            GBLog.i("Interstitial onAdShow==> adUnitId=" + adUnitId);
            handleOnAdShow(adUnitId, ADConstant.AD_TYPE_INTERSTITIAL);
        }

        @Override
        public void onAdClick(String adUnitId) {
            GBLog.i("Interstitial onAdClick==> adUnitId=" + adUnitId);

        }

        @Override
        public void onAdClose(String adUnitId) {
            GBLog.i("Interstitial onAdClose==> adUnitId=" + adUnitId);
            handleOnAdClose(adUnitId, ADConstant.AD_TYPE_INTERSTITIAL, ADConstant.AD_STATUS_CODE_SUCCESS);
        }

    };
    private OnBaseADListener onExpressAdListener = new OnBaseADListener() {
        @Override
        public void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler) {
            GBLog.i("Express onAdLoad==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            handleOnAdLoad(adUnitId, ADConstant.AD_TYPE_EXPRESS, code);

        }

        @Override
        public void onAdShow(String adUnitId, AdPlugnParam plugnParam) {
            GBLog.i("Express onAdShow==> adUnitId=" + adUnitId);
            handleOnAdShow(adUnitId, ADConstant.AD_TYPE_EXPRESS);
        }

        @Override
        public void onAdClick(String adUnitId) {
            GBLog.i("Express onAdClick==> adUnitId=" + adUnitId);

        }

        @Override
        public void onAdClose(String adUnitId) {
            GBLog.i("Express onAdClose==> adUnitId=" + adUnitId);
            handleOnAdClose(adUnitId, ADConstant.AD_TYPE_EXPRESS, ADConstant.AD_STATUS_CODE_SUCCESS);
        }
    };
    private OnBaseADListener onSplashAdListener = new OnBaseADListener() {
        @Override
        public void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler) {
            GBLog.i("Splash onAdLoad==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            handleOnAdLoad(adUnitId, ADConstant.AD_TYPE_SPLASH, code);

        }

        @Override
        public void onAdShow(String adUnitId, AdPlugnParam plugnParam) {
            GBLog.i("Splash onAdShow==> adUnitId=" + adUnitId);
            handleOnAdShow(adUnitId, ADConstant.AD_TYPE_SPLASH);
        }

        @Override
        public void onAdClick(String adUnitId) {
            GBLog.i("Splash onAdClick==> adUnitId=" + adUnitId);
        }

        @Override
        public void onAdClose(String adUnitId) {
            GBLog.i("Splash onAdClose==> adUnitId=" + adUnitId);
            handleOnAdClose(adUnitId, ADConstant.AD_TYPE_SPLASH, ADConstant.AD_STATUS_CODE_SUCCESS);
        }
    };
    /**
     * Holds the completion code of the video being shown, so a close before its completion reports
     * code 0, which maps to close type 3.
     */
    private OnRewardADListener onRewardADListener = new OnRewardADListener() {
        // completion code of the current video, reported and reset when the ad closes
        private int code = 0;




        // The code parameter shadows the field, so a load result does not change the stored
        // completion code.
        @Override
        public void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler) {
            GBLog.i("Reward onAdLoad==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            handleOnAdLoad(adUnitId, ADConstant.AD_TYPE_REWARD_VIDEO, code);

        }

        @Override
        public void onAdShow(String adUnitId, AdPlugnParam plugnParam) {
            GBLog.i("Reward onAdShow==> adUnitId=" + adUnitId);
            handleOnAdShow(adUnitId, ADConstant.AD_TYPE_REWARD_VIDEO);

            // Reports the show event for the current game; the event action type is empty when the
            // show came without params.
            ReportManager.getInstance().reportEvent(getCurrGameId(), 999331, adUnitId, plugnParam == null?"":plugnParam.getEventActionType());
        }

        @Override
        public void onAdClick(String adUnitId) {
            GBLog.i("Reward onAdClick==> adUnitId=" + adUnitId);

        }

        @Override
        public void onAdClose(String adUnitId) {
            GBLog.i("Reward onAdClose==> adUnitId=" + adUnitId);
            // Uses the code saved by onAdCompletion, so a completion with the skip code closes as
            // AD_STATE_TYPE_SKIP, and any code other than success or skip closes as
            // AD_STATE_TYPE_FAILED.
            handleOnAdClose(adUnitId, ADConstant.AD_TYPE_REWARD_VIDEO, code);
            code = 0;
        }

        @Override
        public void onAdReward(String adUnitId, AdPlugnParam plugnParam,int code,String msg) {
            GBLog.i("Reward onAdReward==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            // The reward result depends only on this callback's code, not on the stored completion
            // code.
            handleOnAdAward(adUnitId, code);

            ReportManager.getInstance().reportEvent(getCurrGameId(), 999332, adUnitId, plugnParam == null?"":plugnParam.getEventActionType());
            // After the result is forwarded and reported, the play is recorded through SPManager.
            SPManager.getInstance().putPlayVideoTimes();
        }

        @Override
        public void onAdCompletion(String adUnitId,int code,String msg) {
            GBLog.i("Reward onAdCompletion==> adUnitId=" + adUnitId + " , code=" + code + " ,msg" + msg);
            // Saved here for onAdClose to read; completion itself sends nothing to the script
            // listener.
            this.code = code;
        }
    };

    private void handleOnAdLoad(String adId, int adType, int code) {
        // Does nothing until isAdReady has stored a listener; ready is true only for the success
        // code, and any other code reports false.
        if (mOnGBScriptAdReadyListener != null) {
            boolean result = false;
            if (code == ADConstant.AD_STATUS_CODE_SUCCESS) {
                result = true;
            }
            mOnGBScriptAdReadyListener.onGBAdReady(adType, result);

        }
    }

    private void handleOnAdShow(String adId, int adType) {
        // Script listener callbacks are dropped until showAdWithWebView has stored a listener.
        if (mOnGBScriptAdListener != null) {
            mOnGBScriptAdListener.onGBVideoPlayStart(adType);

        }

    }

    private void handleOnAdClose(String adId, int adType, int code) {
        if (mOnGBScriptAdListener != null) {
            // Any code other than success or skip closes as failed; for example, the success code
            // gives AD_STATE_TYPE_COMPLETE.
            int type = ADConstant.AD_STATE_TYPE_FAILED;
            if (code == ADConstant.AD_STATUS_CODE_SUCCESS) {
                type = ADConstant.AD_STATE_TYPE_COMPLETE;
            } else if (code == ADConstant.AD_STATUS_CODE_VIDEO_SKIP) {
                type = ADConstant.AD_STATE_TYPE_SKIP;
            }
            mOnGBScriptAdListener.onGBAdClose(adType, type);

        }
    }

    private void handleOnAdAward(String adId, int code) {
        if (mOnGBScriptAdListener != null) {
            // Any code other than success reports false.
            boolean result = false;
            if (code == ADConstant.AD_STATUS_CODE_SUCCESS) {
                result = true;
            }
            mOnGBScriptAdListener.onGBAdAwardResult(result);
        }

    }

    /**
     * One listener for all ad types, replaced on each showAdWithWebView; callbacks from an earlier
     * show reach whichever listener was stored last.
     */
    private OnGBScriptAdListener mOnGBScriptAdListener;

    /*
    提供给JS，显示广告
     */
    public void showAdWithWebView(Activity mContext, String gameId, int adType, AdPlugnParam plugnParam, OnGBScriptAdListener mOnGBScriptAdListener) {

        // Stored before showing, so the show, close and reward callbacks of this ad reach the new
        // listener.
        this.mOnGBScriptAdListener = mOnGBScriptAdListener;
        //显示广告
        showAd(mContext,gameId, adType, plugnParam);
    }
    public void showAd(Activity mContext, String gameId, int adType, AdPlugnParam plugnParam) {

        //获取广告位ID
        GBAdConfig adConfig = GBConfigManager.getInstance().findAdConfigByGameId(gameId);
        // Without a config for the game, nothing is shown.
        if (adConfig == null) {
            GBLog.e("广告显示:没有广告配置，显示失败");
            return;
        }
        // Unknown ad types keep an empty ID and so are not shown.
        String unitId = "";
        switch (adType) {
            case ADConstant.AD_TYPE_BANNER:
                unitId = adConfig.getBannerAdId();
                break;
            case ADConstant.AD_TYPE_REWARD_VIDEO:
                //重置是否处理广告展示奖励特效
                if (plugnParam == null) {
                    setRewardDiamond(true);
                } else {
                    setRewardDiamond(plugnParam.isRewardDiamond());
                }
                unitId = adConfig.getRewardVideoId();
                break;
            case ADConstant.AD_TYPE_INTERSTITIAL:
                unitId = adConfig.getInteractId();

                break;
            case ADConstant.AD_TYPE_EXPRESS:
                unitId = adConfig.getExpressId();

                break;
            case ADConstant.AD_TYPE_SPLASH:
                unitId = adConfig.getSplashId();

                break;
            default:
        }
        // The check runs once for this log line and again for the decision; both give the same
        // result for the same ID.
        GBLog.e("handleEmptyAd(adUnitId, false):" + handleEmptyAd(unitId, false));
        if (handleEmptyAd(unitId, false)) {
            // Forwards the caller's params unchanged, and they may be null.
            GBAdManager.getInstance().showAd(mContext,gameId,adType,plugnParam);
        }
    }
    /**
     * Shorthand with null params, so a reward video shows with the reward effect on.
     */
    public void showAd(Activity mContext, String gameId, int adType) {
        //显示广告
        showAd(mContext,gameId, adType, null);
    }
    public void hideBannerAd(Activity mContext, String gameId) {
        // Delegates straight to the ad manager; no config or ID check happens here.
        GBAdManager.getInstance().hideBannerAd(mContext,gameId);
    }

    public void hideExpressAd(Activity mContext, String gameId) {
        GBAdManager.getInstance().hideExpressAd(mContext,gameId);
    }
    /*
    返回大厅
     */
    public void backHome(Activity mContext, String data) {
        // The activity that started this one for a result receives result code 60001 with the data
        // under MY_GAME_DATA, and finish then closes this activity.
        Intent intent = new Intent();
        intent.putExtra("MY_GAME_DATA", data);
        mContext.setResult(60001, intent);
        mContext.finish();
    }
}
