// Stand-in for the Pangle ad SDK's TTRewardVideoAd: showRewardVideoAd plays once, reporting show,
// video complete, reward verify (with the slot's reward name and amount) and close in order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * No video plays and the activity goes unused. Pangle opens a full-screen player there, and
     * these callbacks follow what the user actually does.
     */
    public void showRewardVideoAd(Activity activity) {
        if (shown) return;
        shown = true;
        handler.post(() -> { if (listener != null) listener.onAdShow(); });
        handler.post(() -> { if (listener != null) listener.onVideoComplete(); });
        handler.post(() -> {
            if (listener != null) listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        });
        handler.post(() -> { if (listener != null) listener.onAdClose(); });
    }
}
