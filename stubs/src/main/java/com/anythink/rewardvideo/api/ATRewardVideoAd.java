// Stand-in for the AnyThink ad SDK's ATRewardVideoAd: load() succeeds asynchronously on the main
// thread; isAdReady() is true once loaded; show() uses up the ad and reports play start, play
// end, reward and close in that order. onDestory() drops pending callbacks.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setUserData(String key, String value) {
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(unitId);
        handler.post(() -> { if (listener != null) listener.onRewardedVideoAdPlayStart(info); });
        handler.post(() -> { if (listener != null) listener.onRewardedVideoAdPlayEnd(info); });
        handler.post(() -> { if (listener != null) listener.onReward(info); });
        handler.post(() -> { if (listener != null) listener.onRewardedVideoAdClosed(info); });
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
