// Stand-in for the AnyThink ad SDK's ATSplashAd: on construction it loads (main thread, posted),
// adds an "AD" placeholder to the container, reports onAdLoaded and onAdShow, ticks
// 3000/2000/1000 ms a second apart, then onAdDismiss. Tapping the skip view dismisses at once,
// tapping the placeholder reports onAdClick. onDestory() stops the countdown.
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import sdkstandin.AdPlaceholder;

public class ATSplashAd {
    private static final long DURATION_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener listener;
    private final ATAdInfo info;
    private boolean dismissed;

    public ATSplashAd(Context context, ViewGroup container, View skipView, String placementId,
                      ATSplashAdListener listener, Map<String, Object> localExtra) {
        this.listener = listener;
        this.info = new ATAdInfo(placementId);
        handler.post(() -> {
            View ad = AdPlaceholder.create(context, "AD");
            ad.setOnClickListener(v -> listener.onAdClick(info));
            container.addView(ad, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (skipView != null) skipView.setOnClickListener(v -> dismiss());
            listener.onAdLoaded();
            listener.onAdShow(info);
            for (long left = DURATION_MS; left > 0; left -= 1000) {
                final long remaining = left;
                handler.postDelayed(() -> listener.onAdTick(remaining), DURATION_MS - left);
            }
            handler.postDelayed(this::dismiss, DURATION_MS);
        });
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onAdDismiss(info);
    }

    public void onDestory() {
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
