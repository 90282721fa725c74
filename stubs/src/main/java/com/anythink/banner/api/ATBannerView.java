// Stand-in for the AnyThink ad SDK's ATBannerView: a FrameLayout that, on loadAd(), fills itself
// with an "AD" placeholder, reports onBannerLoaded on the main thread, and onBannerShow once it
// is both loaded and placed in a parent.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import sdkstandin.AdPlaceholder;

public class ATBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;
    private String unitId;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            shown = false;
            removeAllViews();
            addView(AdPlaceholder.create(getContext(), "AD"),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onBannerLoaded();
            reportShowIfVisible();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShowIfVisible();
    }

    private void reportShowIfVisible() {
        if (loaded && !shown && getParent() != null && listener != null) {
            shown = true;
            listener.onBannerShow(new ATAdInfo(unitId));
        }
    }
}
