// Stand-in for the AnyThink ad SDK's ATInterstitial: load() succeeds asynchronously on the main
// thread; show() of a loaded ad reports onInterstitialAdShow, then closes at once
// (onInterstitialAdClose). onDestory() drops pending callbacks.
package com.anythink.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    public void show() {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(unitId);
        handler.post(() -> {
            if (listener != null) listener.onInterstitialAdShow(info);
        });
        handler.post(() -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
