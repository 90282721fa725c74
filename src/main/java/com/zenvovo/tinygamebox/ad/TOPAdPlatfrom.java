/*
 * Adapts the AnyThink ad SDK to the app's IAd interface for banner, reward video, interstitial,
 * native express and splash ads. initAdPlugn builds one SDK object per ad type and wires its
 * callbacks to listener fields. The load methods later fill those fields, and for reward and
 * native they also start a request. The show methods then display the ad. Banner, reward video,
 * interstitial and native must be set up by initAdPlugn first: their load methods skip a missing
 * object, and showBannerAd and showExpressAd dereference it. Splash ads open SplashAdShowActivity
 * and relay its bus events back to the splash listener.
 */
package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.milavia.app.baselib.rxbus.RxBus;
import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.ad.bean.AdSdkParam;
import com.zenvovo.tinygamebox.ad.callback.OnBaseADListener;
import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;
import com.zenvovo.tinygamebox.ad.weight.NativeRender;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.splash.SplashAdShowActivity;
import com.zenvovo.tinygamebox.utils.DensityUtils;
import com.zenvovo.tinygamebox.utils.GBLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one SDK object per ad type; initialising a type again replaces the object held for
 * it.
 */
public class TOPAdPlatfrom implements IAd {


    /**
     * Created in banner init and attached to GameActivity's banner container; its unit id is set
     * later by loadBannerAd.
     */
    private ATBannerView mBannerView;
    /**
     * Holds the native ad most recently bound by showExpressAd.
     */
    private NativeAd mNativeAd;
    /**
     * One ad view reused by every native show and moved between the activity's and the dialog's
     * containers.
     */
    private ATNativeAdView anyThinkNativeAdView;
    /**
     * Renderer built in express init and passed to renderAdView on each show.
     */
    private NativeRender mAnyThinkRender;

    private ATRewardVideoAd mRewardVideoAd;


    /**
     * Listeners are stored by the matching load method and read when an SDK event arrives. The
     * banner, reward and interstitial callbacks call them without a null check, so the load method
     * must run before the SDK reports events.
     */
    private OnBaseADListener mSplashListener;
    private OnBaseADListener mExpressListener;
    private OnBaseADListener mBannerListener;

    /**
     * Set by loadSplashAd, sent to the splash activity as the "unitId" extra and passed in every
     * splash listener call.
     */
    private String mSplashAdId;
    private Disposable mSplashDisposable;
    /**
     * Param from the latest showRewardVideoAd, returned with reward show and reward events; it
     * stays null until the first show.
     */
    private AdPlugnParam mRewardVideoAdPlugnParam;

    private OnRewardADListener mRewardListener;

    /**
     * Native loader from the latest express init; both loadExpressAd and showExpressAd request
     * through it.
     */
    private ATNative mATNative;

    private ATInterstitial mInterstitialAd;
    private OnBaseADListener mInterListener;

    /**
     * Holds native loaders by unit id; each express init stores its loader and overwrites any
     * earlier one with the same id.
     */
    private Map<String, Object> nativeAdMap = new HashMap<>();

    /**
     * Lifecycle hooks with no work for this platform; only onResume, onPause and onDestroy forward
     * anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Logs the whole parameter object, then hands its app id and key to ATSDK.init.
     */
    @Override
    public void initAdSdk(Context context, final AdSdkParam param) {
        GBLog.e("sdk init:" + param);
        ATSDK.init(context, param.getAppId(), param.getAppKey());
    }


    /**
     * Builds and wires the SDK object for one ad type; the param is captured by every callback, so
     * events report that param's unit id.
     */
    @Override
    public void initAdPlugn(final Activity activity, final AdPlugnParam param) {
        GBLog.e(param.toString());
        // ad types: 1 banner, 2 reward video, 3 interstitial, 4 native express, 5 splash
        switch (param.getADType()) {
            // Each banner init creates a new view; the old one is dropped when the container is
            // cleared below.
            case ADConstant.AD_TYPE_BANNER:
                mBannerView = new ATBannerView(activity);
                mBannerView.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        GBLog.e("onBannerLoaded");
                        // The listener is read at event time, so whichever listener the last
                        // loadBannerAd stored receives the event.
                        mBannerListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_SUCCESS, "load suc", null);
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        GBLog.e("onBannerFailed" + adError.getCode() + ":" + adError.getPlatformMSG());
                        mBannerListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_FAIL, "load fail", null);
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo entity) {
                        GBLog.e("onBannerClicked");
                        mBannerListener.onAdClick(param.getUnitId());
                    }

                    @Override
                    public void onBannerShow(ATAdInfo entity) {
                        GBLog.e("onBannerShow:" + entity.printInfo());
                        mBannerListener.onAdShow(param.getUnitId(), param);
                    }

                    @Override
                    public void onBannerClose() {
                        GBLog.e("onBannerClose");
                        mBannerListener.onAdClose(param.getUnitId());
                    }

                    // Auto-refresh results are only logged; the caller is not told.
                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                        GBLog.e("onBannerAutoRefreshed:" + atAdInfo.getAdsourceId());
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        GBLog.e("onBannerAutoRefreshFail:" + adError.getPlatformMSG());
                    }
                });
                // Only a GameActivity gets the banner attached: full width and a fixed 80dp
                // height. Clearing the container first keeps repeated inits from stacking banners.
                if (activity instanceof GameActivity) {
                    final GameActivity gameActivity = (GameActivity) activity;
                    gameActivity.adviewContainer.removeAllViews();
                    gameActivity.adviewContainer.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 80)));
                }
                break;
            case ADConstant.AD_TYPE_REWARD_VIDEO:
                // The previous reward ad is destroyed before it is replaced, so only one instance
                // is kept.
                if (this.mRewardVideoAd != null) {
                    this.mRewardVideoAd.onDestory();
                    this.mRewardVideoAd = null;
                }
                this.mRewardVideoAd = new ATRewardVideoAd(activity, param.getUnitId());
                mRewardVideoAd.setAdListener(new ATRewardVideoListener() {

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        GBLog.e("onRewardedVideoAdLoaded");
                        mRewardListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_SUCCESS, "load suc", null);
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        GBLog.e("onRewardedVideoAdFailed:" + adError.getCode() + "," + param.getUnitId());
                        // A load failure is reported as both a failed completion and a failed
                        // reward, so a caller waiting for a reward still gets an answer. The
                        // reward carries whatever param the last show stored, or null.
                        mRewardListener.onAdCompletion(param.getUnitId(), ADConstant.AD_STATUS_CODE_FAIL, "load fail");
                        mRewardListener.onAdReward(param.getUnitId(), mRewardVideoAdPlugnParam, ADConstant.AD_STATUS_CODE_FAIL, adError.getPlatformMSG());
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                        GBLog.e("onRewardedVideoAdPlayStart:" + entity.getAdsourceId());
                        // The param passed here comes from showRewardVideoAd, not the init param
                        // captured by the listener.
                        mRewardListener.onAdShow(param.getUnitId(), mRewardVideoAdPlugnParam);
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                        GBLog.e("onRewardedVideoAdPlayEnd:" + entity.getAdsourceId());
                        // Success completion carries the SDK's ad info string as its message.
                        mRewardListener.onAdCompletion(param.getUnitId(), ADConstant.AD_STATUS_CODE_SUCCESS, entity.printInfo());
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                        GBLog.e("onRewardedVideoAdPlayFailed:" + entity.getAdsourceId());
                        // The video ends without completion, so the caller hears a failed
                        // completion and the close.
                        mRewardListener.onAdCompletion(param.getUnitId(), ADConstant.AD_STATUS_CODE_FAIL, "play fail");
                        mRewardListener.onAdClose(param.getUnitId());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo entity) {
                        GBLog.e("onRewardedVideoAdClosed:" + entity.getAdsourceId());
                        // The reward listener hears close separately from completion and reward; a
                        // play failure also sends a close.
                        mRewardListener.onAdClose(param.getUnitId());
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                        GBLog.e("onRewardedVideoAdPlayClicked:" + entity.getAdsourceId());
                        mRewardListener.onAdClick(param.getUnitId());
                    }

                    @Override
                    public void onReward(ATAdInfo entity) {
                        GBLog.e("onReward:" + entity.getAdsourceId());
                        // Reloads first so an ad can be ready for the next show. Then it reports
                        // the reward, posts VIDEO_COMP on the bus and calls addDiam when GBApi's
                        // reward-diamond flag is set.
                        mRewardVideoAd.load();
                        mRewardListener.onAdReward(param.getUnitId(), mRewardVideoAdPlugnParam, ADConstant.AD_STATUS_CODE_SUCCESS, entity.printInfo());
                        RxBus.getInstance().post(new EventMsg(ADConstant.VIDEO_COMP));
                        if (GBApi.getInstance().isRewardDiamond())
                            DiamManager.getInstance().addDiam();
                    }

                });
                break;
            case ADConstant.AD_TYPE_INTERSTITIAL:
                // Same destroy-and-replace rule as the reward ad, so one interstitial instance is
                // kept.
                if (this.mInterstitialAd != null) {
                    mInterstitialAd.onDestory();
                    mInterstitialAd = null;
                }
                mInterstitialAd = new ATInterstitial(activity, param.getUnitId());
                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        GBLog.e("onInterstitialAdLoaded:");
                        mInterListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_SUCCESS, "load suc", null);
                        // Shows as soon as loading finishes. Because showInterstitialAd only calls
                        // load, a show request becomes load-then-show, and a failed load shows
                        // nothing.
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        GBLog.e("onInterstitialAdLoadFail:" + adError.getCode() + ":" + adError.printStackTrace());
                        mInterListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_FAIL, "load fail", null);
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {
                        GBLog.e("onInterstitialAdClicked:" + entity.getAdsourceId());
                        mInterListener.onAdClick(param.getUnitId());
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {
                        GBLog.e("onInterstitialAdShow:" + entity.getAdsourceId());
                        mInterListener.onAdShow(param.getUnitId(), param);
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {
                        GBLog.e("onInterstitialAdClose:" + entity.getAdsourceId());
                        mInterListener.onAdClose(param.getUnitId());
                    }

                    // Video start, end and error are only logged; the interstitial listener is not
                    // called for them.
                    @Override
                    public void onInterstitialAdVideoStart() {
                        GBLog.e("onInterstitialAdVideoStart:");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd() {
                        GBLog.e("onInterstitialAdVideoEnd:");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        GBLog.e("onInterstitialAdVideoError:" + adError.getCode());
                    }
                });
                break;
            case ADConstant.AD_TYPE_EXPRESS:
                // The network listener is null-checked because a request can finish before
                // loadExpressAd has stored a listener.
                mATNative = new ATNative(activity, param.getUnitId(), new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        GBLog.e("onNativeAdLoaded");
                        if (mExpressListener != null)
                            mExpressListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_SUCCESS, "load suc", null);
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        GBLog.e("onNativeAdLoadFail, " + adError.printStackTrace());
                        if (mExpressListener != null)
                            mExpressListener.onAdLoad(param.getUnitId(), ADConstant.AD_STATUS_CODE_FAIL, "load fail", null);
                    }
                });
                // Asks for native images of 250 by 170 dp, converted to pixels for this device.
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put(ADConstant.NATIVE_AD_IMAGE_WIDTH, DensityUtils.dp2px(activity, 250));
                localExtra.put(ADConstant.NATIVE_AD_IMAGE_HEIGHT, DensityUtils.dp2px(activity, 170));
                mATNative.setLocalExtra(localExtra);
                // Renderer and ad view are created afresh per init and reused by every later
                // showExpressAd.
                mAnyThinkRender = new NativeRender(activity);
                anyThinkNativeAdView = new ATNativeAdView(activity);
                nativeAdMap.put(param.getUnitId(), mATNative);
                break;
            case ADConstant.AD_TYPE_SPLASH:
                // splash events arrive from SplashAdShowActivity over the bus; only the latest
                // init's subscription is kept, and onDestroy ends it
                if (mSplashDisposable != null) {
                    mSplashDisposable.dispose();
                }
                mSplashDisposable = RxBus.getInstance().toObservale(EventMsg.class).subscribe(new Consumer<EventMsg>() {
                    @Override
                    public void accept(EventMsg msg) throws Exception {
                        // Each bus message is matched against the five splash events and forwarded
                        // with mSplashAdId. Messages matching none of the cases are ignored, and
                        // loadSplashAd must run first so the listener is set.
                        switch (msg.getMsg()) {
                            case ADConstant.SPLASHAD_SHOW:
                                mSplashListener.onAdShow(mSplashAdId, param);
                                break;
                            case ADConstant.SPLASHAD_CLOSE:
                                mSplashListener.onAdClose(mSplashAdId);
                                break;
                            case ADConstant.SPLASHAD_CLICK:
                                mSplashListener.onAdClick(mSplashAdId);
                                break;
                            case ADConstant.SPLASHAD_LOAD_SUC:
                                mSplashListener.onAdLoad(mSplashAdId, ADConstant.AD_STATUS_CODE_SUCCESS, "load suc", null);
                                break;
                            case ADConstant.SPLASHAD_LOAD_FAIL:
                                mSplashListener.onAdLoad(mSplashAdId, ADConstant.AD_STATUS_CODE_FAIL, "load fail", null);
                                break;
                        }
                    }
                });
                break;
        }

    }


    /**
     * Only the interstitial gets resume and pause forwarded.
     */
    @Override
    public void onResume() {
        if (mInterstitialAd != null)
            mInterstitialAd.onResume();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause() {
        if (mInterstitialAd != null)
            mInterstitialAd.onPause();
    }

    @Override
    public void onStop() {

    }

    /**
     * Destroys the interstitial and ends the splash bus subscription; a later splash init creates
     * a new subscription.
     */
    @Override
    public void onDestroy() {
        if (mInterstitialAd != null)
            mInterstitialAd.onDestory();
        if (mSplashDisposable != null)
            mSplashDisposable.dispose();
    }


    /**
     * No request happens here: it sets the unit id and listener, and showBannerAd calls loadAd.
     * Without a prior banner init nothing is stored.
     */
    @Override
    public void loadBannerAd(String adId, OnBaseADListener adListener) {
        if (this.mBannerView != null) {
            this.mBannerView.setUnitId(adId);
            this.mBannerListener = adListener;
        }

    }

    /**
     * Starts loading with the unit id fixed at init, then stores the listener that the callbacks
     * will use.
     */
    @Override
    public void loadRewardVideoAd(String adId, OnRewardADListener adListener) {
        if (this.mRewardVideoAd != null) {
            this.mRewardVideoAd.load();
            this.mRewardListener = adListener;
        }

    }

    /**
     * Only stores the listener; the request starts in showInterstitialAd and the ad shows itself
     * once loaded.
     */
    @Override
    public void loadInterstitialAd(String adId, OnBaseADListener adListener) {
        if (mInterstitialAd != null) {
            this.mInterListener = adListener;
        }
    }

    /**
     * Starts a native request and stores the listener for its load result.
     */
    @Override
    public void loadExpressAd(String adId, OnBaseADListener adListener) {
        if (this.mATNative != null) {
            this.mATNative.makeAdRequest();
            this.mExpressListener = adListener;
        }
    }

    /**
     * Records the unit id and listener only; the SDK is not called until showSplashAd opens the
     * splash activity.
     */
    @Override
    public void loadSplashAd(String adId, OnBaseADListener adListener) {
        GBLog.e("mSplashAdId:" + adId);
        this.mSplashAdId = adId;
        this.mSplashListener = adListener;

    }

    /**
     * Requests the banner and makes it visible right away; the view appears filled once the SDK
     * loads it.
     */
    @Override
    public void showBannerAd(Activity activity, AdPlugnParam param) {
        mBannerView.loadAd();
        mBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExpressAd(final Activity activity, final AdPlugnParam param) {
        // May be null when no ad has loaded yet; the view is still placed and shown, and a new
        // request is made below.
        final NativeAd nativeAd = mATNative.getNativeAd();

        // Picks a container: a showing GameActivity dialog takes the ad, otherwise the activity's
        // own container does. Both are cleared first because a view can have only one parent.
        // Android throws if addView gets a view that already has one.
        if (activity instanceof GameActivity) {
            final GameActivity gameActivity = (GameActivity) activity;
            if (gameActivity.getDialog() != null && gameActivity.getDialog().isShowing()) {
                gameActivity.adContainer.removeAllViews();
                gameActivity.getDialog().adContainer.removeAllViews();
                gameActivity.getDialog().adContainer.addView(anyThinkNativeAdView);
            } else {
                gameActivity.adContainer.removeAllViews();
                if (gameActivity.getDialog() != null && gameActivity.getDialog().adContainer != null)
                    gameActivity.getDialog().adContainer.removeAllViews();

                gameActivity.adContainer.addView(anyThinkNativeAdView);
            }
        } else if (activity instanceof MainGameActivity) {
            final MainGameActivity mainGameActivity = (MainGameActivity) activity;
            if (mainGameActivity.getMoneyDialog() != null && mainGameActivity.getMoneyDialog().isShowing()) {
                mainGameActivity.getMoneyDialog().adContainer.removeAllViews();
                mainGameActivity.getMoneyDialog().adContainer.addView(anyThinkNativeAdView);
            }
        }


        // Event listener only logs. The ad is rendered into the shared view and then prepared on
        // that same view, in that order.
        if (nativeAd != null) {
            mNativeAd = nativeAd;

            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    GBLog.e("onAdImpressed:" + entity.printInfo());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    GBLog.e("onAdClicked:" + entity.printInfo());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    GBLog.e("onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    GBLog.e("onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    GBLog.e("onAdVideoProgress");
                }
            });
            mNativeAd.renderAdView(anyThinkNativeAdView, mAnyThinkRender);
            mNativeAd.prepare(anyThinkNativeAdView);
        }
        anyThinkNativeAdView.setVisibility(View.VISIBLE);
        // The vertical offset is applied only to GameActivity's container.
        if (activity instanceof GameActivity) {
            GameActivity gameActivity = (GameActivity) activity;
            setViewPoistion(gameActivity.adContainer, param.getOffsetY(), activity);
        }
        // request the next native ad for the following show
        mATNative.makeAdRequest();

    }

    /**
     * Sets the container's vertical margins from offsetY in dp, reusing the view's margin params
     * when it has them and wrapping plain params otherwise.
     */
    private void setViewPoistion(FrameLayout view, int offsetY, Context context) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        // positive offset: bottom margin, otherwise top margin
        if (offsetY > 0) {
            // Positive offsets set a bottom margin, for example offsetY 20 gives margins (0, 0, 0,
            // dp2px(20)). Zero or negative offsets set a top margin, so -20 gives (0, dp2px(20),
            // 0, 0) and 0 gives all zeros.
            marginLayoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(context, offsetY));
        } else {
            marginLayoutParams.setMargins(0, DensityUtils.dp2px(context, Math.abs(offsetY)), 0, 0);
        }

    }

    @Override
    public void showRewardVideoAd(final Activity activity, AdPlugnParam adPlugnParam) {
        // Stored before the readiness check so reward events carry this param even if this show
        // does nothing.
        this.mRewardVideoAdPlugnParam = adPlugnParam;
        // When no ad is ready, nothing is shown and no callback is sent for this call.
        if (this.mRewardVideoAd != null && this.mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.setUserData("isRewardDiam", "0");
            mRewardVideoAd.show();
        }
    }

    /**
     * Starting the load is all this does; the loaded callback in init displays the ad.
     */
    @Override
    public void showInterstitialAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.load();
        }
    }

    /**
     * Opens the splash activity with the stored unit id; the subscription from splash init relays
     * its bus events to the splash listener.
     */
    @Override
    public void showSplashAd(Activity activity) {
        Intent intent = new Intent(activity, SplashAdShowActivity.class);
        intent.putExtra("unitId", mSplashAdId);
        activity.startActivity(intent);

    }

    /**
     * INVISIBLE keeps the banner attached and still taking its layout space; showBannerAd makes it
     * visible again.
     */
    @Override
    public void hideBannerAd(Activity activity) {
        if (this.mBannerView != null) {
            this.mBannerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the shared native view without detaching it, so the next showExpressAd can move it and
     * show it again.
     */
    @Override
    public void hideExpressAd(Activity activity) {
        if (this.anyThinkNativeAdView != null) {
            this.anyThinkNativeAdView.setVisibility(View.INVISIBLE);
        }
    }


}
