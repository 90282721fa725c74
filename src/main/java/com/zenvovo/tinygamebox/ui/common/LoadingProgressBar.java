package com.zenvovo.tinygamebox.ui.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen loading overlay: a centred spinner added over the activity's content view, shown as
 * soon as it is created. While not touchable it swallows touches so the screen below cannot be
 * used. Every call is moved to the activity's UI thread, so it may be called from any thread.
 */
public class LoadingProgressBar {

    private final Activity mActivity;
    private final FrameLayout mOverlay;

    public LoadingProgressBar(Activity activity) {
        mActivity = activity;
        mOverlay = new FrameLayout(activity);
        ProgressBar progressBar = new ProgressBar(activity);
        // The spinner sits centred in a frame that fills the content view, so the frame covers the
        // screen.
        mOverlay.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Attaching is posted because it changes the view tree. runOnUiThread runs it at once when
        // already on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = mActivity.findViewById(android.R.id.content);
                // Without a content view nothing is shown, and later calls only change the
                // detached overlay.
                if (content != null) {
                    content.addView(mOverlay, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        });
    }

    /**
     * false blocks touches to the screen under the overlay; true lets them through.
     */
    public void setTouchble(final boolean touchable) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A clickable view consumes the touches that reach it, which keeps them from the
                // views below.
                mOverlay.setClickable(!touchable);
            }
        });
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void hide() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE, not removed: the overlay stays in the view tree, and nothing in this class
                // shows it again.
                mOverlay.setVisibility(View.GONE);
            }
        });
    }
}
