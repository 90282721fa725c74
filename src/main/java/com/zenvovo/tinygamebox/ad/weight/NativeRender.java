/*
 * Renders a native ad into one reused layout. createView inflates that layout once and detaches it
 * from any old parent. renderAdView then fills its media area with the ad's own media view or,
 * when there is none, an image loaded from the ad's main image URL.
 */
package com.zenvovo.tinygamebox.ad.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.zenvovo.tinygamebox.R;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    View mDevelopView;
    Context mContext;
    List<View> mClickView = new ArrayList<>();

    int mNetworkType;

    public NativeRender(Context mContext) {
        this.mContext = mContext;

    }

    @Override
    public View createView(Context context, int networkType) {
        if (mDevelopView == null) {
            // Inflated only on the first call; every later call returns the same view instance.
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        this.mNetworkType = networkType;

        // A view can have only one parent, so it is removed from the previous container before the
        // SDK attaches it again.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;

    }


    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {


        FrameLayout mediaLayout = view.findViewById(R.id.native_ad_content_image_area);

        // The width passed is the frame's current laid-out width, which is 0 if layout has not run
        // yet.
        View adMediaView = customNativeAd.getAdMediaView(mediaLayout, mediaLayout.getWidth());

        // Cleared so repeated renders on the reused view don't stack media views on top of each
        // other.
        mediaLayout.removeAllViews();

        if (adMediaView != null) {
            mediaLayout.addView(adMediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            // Fallback when the ad supplies no media view; Glide loads the main image tied to the
            // lifecycle of mediaLayout.
            ImageView mainIm = new ImageView(mContext);
            Glide.with(mediaLayout).load(customNativeAd.getMainImageUrl()).into(mainIm);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainIm.setLayoutParams(adParams);

            mediaLayout.addView(mainIm, adParams);
        }

        // Left empty, so getClickView returns an empty list after every render.
        mClickView.clear();


    }
    public List<View> getClickView() {
        return mClickView;
    }


}
