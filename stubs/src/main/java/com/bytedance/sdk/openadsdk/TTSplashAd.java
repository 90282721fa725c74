// Stand-in for the Pangle ad SDK's TTSplashAd: its splash view is an "AD" placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import sdkstandin.AdPlaceholder;

public class TTSplashAd {
    private final View splashView;

    TTSplashAd(Context context) {
        this.splashView = AdPlaceholder.create(context, "AD");
    }

    public View getSplashView() {
        return splashView;
    }
}
