/*
 * Wraps the TT ad SDK's native loader in a process-wide singleton that loads and shows banner,
 * feed-style express, interstitial, splash and rewarded video ads for one Activity. setAdNative
 * must run first: it stores the Activity and creates mTTAdNative, which every load method calls
 * through. Express, banner and interstitial loads keep the first returned ad in mTTAd, attach a
 * listener through bindAdListener and call render. That listener then either puts the rendered
 * view into the last container passed in or shows the ad as an interstitial. The rewarded video is
 * preloaded into mTTRewardVideoAd, consumed by showRewardAd and reloaded after each close.
 */
package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.utils.WeakHandler;

import java.util.List;

public class AdManager {

    /**
     * Created by setAdNative and null until then, so any load call made earlier throws
     * NullPointerException.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the one preloaded rewarded video: the load callback sets it and showRewardAd clears
     * it, so each loaded ad is shown at most once.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * The Activity passed to setAdNative, used to show interstitial and rewarded ads and for the
     * loading toast.
     */
    private Activity mContext;
    /**
     * Shared by loadBannerAd and loadNativeExpressAd, so the container passed to whichever of them
     * ran last receives the next rendered banner or express view.
     */
    private FrameLayout mAdContainer;
    /**
     * Latest express, banner or interstitial ad; each new load overwrites it.
     */
    private TTNativeExpressAd mTTAd;
    private WeakHandler mHandler;
    private static final int AD_TIME_OUT = 3000;
    private static final int MSG_GO_MAIN = 1;
    private enum ADTYPE{BANNER,EXPRESS,INTERACTION}

    private AdManager(){}
    /**
     * Holder class: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class SingletonClassInstance {
        private static final AdManager instance = new AdManager();
    }
    public static AdManager getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * Must be called before any load or show method. It also asks the SDK for permissions if
     * needed and at once preloads a rewarded video with amount 1, so a later showRewardAd can
     * usually play straight away.
     */
    public void setAdNative(Activity context) {
        this.mContext = context;
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
        loadRewardAd("狗币", 1);

    }
    /**
     * 加载信息流广告
     * @param mAdContainer 广告容器
     */
    public void loadNativeExpressAd(int expreW, int expreH,FrameLayout mAdContainer) {
        this.mAdContainer = mAdContainer;
        // The caller's width and height become the accepted express view size, while the image
        // size stays fixed at 640 by 320.
        float expressViewWidth = expreW;
        float expressViewHeight = expreH;

        //此处可以选择自己的广告位ID来设置
        String codeId = "YOUR_EXPRESS_CODE_ID";

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640,320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ttad",message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("ttad","express"+list.toString());
                //广告数量传1可不进判断为保证代码严谨性
                if (list == null || list.size() == 0) {
                    return;
                }

                // Only the first ad is used, and the listener is bound before render so that the
                // render result reaches bindAdListener's callbacks.
                mTTAd = list.get(0);
                //可设置广告互动监听回调
                bindAdListener(mTTAd, ADTYPE.EXPRESS);
                mTTAd.render();
            }
        });
    }

    /**
     *
     * 加载banner广告
     * @param mAdContainer 广告容器
     */
    public void loadBannerAd(FrameLayout mAdContainer) {
        this.mAdContainer = mAdContainer;
        // The banner size is fixed at 300 by 100 whatever the container, and unlike the express
        // load no ad count is set.
        float expressViewWidth = 300;
        float expressViewHeight = 100;
        //此处可以选择自己的广告位ID来设置
        String codeId = "YOUR_BANNER_CODE_ID";

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                .setImageAcceptedSize(640,320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ttad","banner onError"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e("ttad","banner"+list.toString());
                //广告数量传1可不进判断为保证代码严谨性
                if (list == null || list.size() == 0) {
                    return;
                }

                mTTAd = list.get(0);
                //可设置广告互动监听回调
                bindAdListener(mTTAd, ADTYPE.BANNER);
                mTTAd.render();
            }
        });
    }

    /**
     * 绑定ExpressView监听
     */
    private void bindAdListener(TTNativeExpressAd ad, ADTYPE adtype) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.e("ttad","onAdDismiss");
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.e("ttad","onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ttad","onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ttad","onRenderFail"+msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ttad","onRenderSuccess");
                switch (adtype){
                    case EXPRESS:
                    case BANNER:
                        //返回view的宽高 单位 dp
                        mAdContainer.removeAllViews();
                        mAdContainer.addView(view);
                        break;
                    case INTERACTION:
                        // The ad that rendered is shown, even if another load has replaced mTTAd
                        // in the meantime.
                        ad.showInteractionExpressAd(mContext);
                        break;
                }
            }
        });
    }

    /**
     * 激励视频广告 加载广告
     */
    public void loadRewardAd(String rewardName,int rewardAmount) {
        //step2:创建AdSlot，设置相关参数
        String codeId = "YOUR_REWARD_CODE_ID";
        // The reward name and amount travel with the request, while the user id and orientation
        // are fixed.
        AdSlot adSlot= new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)   //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ttad","reward onError"+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.e("ttad","reward onRewardVideoAdLoad");
                // Overwrites any earlier ad that was not shown, so only the latest one is kept.
                mTTRewardVideoAd = ttRewardVideoAd;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("ttad","rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("ttad","rewardVideoAd bar click");

                    }


                    @Override
                    public void onAdClose() {
                        Log.e("ttad","rewardVideoAd close");
                        // Reloads right after each close so the next showRewardAd finds an ad.
                        // Reloads from here ask for amount 100, whereas setAdNative and the empty
                        // path of showRewardAd ask for 1.
                        loadRewardAd("狗币",100);
                    }


                    @Override
                    public void onVideoComplete() {
                        Log.e("ttad","rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e("ttad","rewardVideoAd error");

                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.e("ttad","verify:"+ rewardVerify +" amount:"+ rewardAmount +
                                " name:"+rewardName);
                    }


                    @Override
                    public void onSkippedVideo() {
                        Log.e("ttad","rewardVideoAd has onSkippedVideo");

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("ttad","reward onRewardVideoCached");
            }
        });

    }
    /**
     * Plays the preloaded ad if one is ready; otherwise it shows a toast and starts a load. That
     * load does not show the ad when it arrives, so the user must call again.
     */
    public void showRewardAd(){
        if(mTTRewardVideoAd != null) {
            mTTRewardVideoAd.showRewardVideoAd(mContext);
            // Cleared right after showing, so a second call made before the close-triggered reload
            // gives the toast and a load instead of replaying the same ad.
            mTTRewardVideoAd = null;
        }else {
            ToastUtil.toastLimit(mContext,"视频加载中");
            loadRewardAd("狗币",1);
        }
    }

    /**
     * 全屏广告
     */
    public void loadInteractionAd(int expreW, int expreH) {
        //step2:创建AdSlot，设置相关参数
        String codeId = "YOUR_INTERACTION_CODE_ID";
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expreW, expreH)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .build();
        // The interstitial needs no container: bindAdListener with INTERACTION shows it over
        // mContext once render succeeds.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ttad","onError InteractionExpressAd:"+code+", "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd,ADTYPE.INTERACTION);
                mTTAd.render();
            }
        });
    }

    /**
     * 加载开屏广告
     */
    public void showSplash(FrameLayout splashAdContainer) {
        String codeId = "YOUR_SPLASH_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080,1920)
                .build();
        // The splash view goes into the container passed here, not mAdContainer; errors and
        // timeouts leave that container as it was.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("ttad","onError loadSplashAd:"+code+", "+message);

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is ignored, leaving whatever the container already shows.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                splashAdContainer.removeAllViews();
                splashAdContainer.addView(view);
            }
        });
    }
}
