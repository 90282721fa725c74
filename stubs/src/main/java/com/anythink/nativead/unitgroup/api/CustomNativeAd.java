// Stand-in for the AnyThink ad SDK's CustomNativeAd: the ad's content as a renderer sees it; the
// media view is an "AD" placeholder and there is no image URL.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.view.View;

import sdkstandin.AdPlaceholder;

public class CustomNativeAd {
    private final Context context;

    public CustomNativeAd(Context context) {
        this.context = context;
    }

    public View getAdMediaView(Object... args) {
        return AdPlaceholder.create(context, "AD");
    }

    public String getMainImageUrl() {
        return null;
    }
}
