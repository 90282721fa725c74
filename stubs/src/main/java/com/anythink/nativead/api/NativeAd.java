// Stand-in for the AnyThink ad SDK's NativeAd: renderAdView runs the app's renderer
// (createView + renderAdView) and puts the result into the ATNativeAdView; prepare() reports
// onAdImpressed on the main thread.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private static final int NETWORK_TYPE = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CustomNativeAd ad;
    private final String unitId;
    private ATNativeEventListener eventListener;

    NativeAd(Context context, String unitId) {
        this.ad = new CustomNativeAd(context);
        this.unitId = unitId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View view = renderer.createView(adView.getContext(), NETWORK_TYPE);
        renderer.renderAdView(view, ad);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        adView.removeAllViews();
        adView.addView(view);
    }

    public void prepare(ATNativeAdView adView) {
        handler.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(adView, new ATAdInfo(unitId));
        });
    }
}
