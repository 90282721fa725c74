// Stand-in for the AnyThink ad SDK's ATNative loader: makeAdRequest() succeeds asynchronously on
// the main thread and caches one NativeAd, which getNativeAd() hands out once.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ATNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    public ATNative(Context context, String unitId, ATNativeNetworkListener listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * Ignored here; AnyThink passes these extras to its ad requests.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        handler.post(() -> {
            cached = new NativeAd(context, unitId);
            if (listener != null) listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
