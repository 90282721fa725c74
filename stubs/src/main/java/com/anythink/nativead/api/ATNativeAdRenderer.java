// Stand-in for the AnyThink ad SDK's ATNativeAdRenderer: the app-supplied renderer that makes and
// fills the native ad's view.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public interface ATNativeAdRenderer<T extends CustomNativeAd> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
