// Stand-in for the Pangle ad SDK's TTNativeExpressAd: render() reports onRenderSuccess with an
// "AD" placeholder view (then onAdShow once that view has been placed in a parent);
// showInteractionExpressAd reports onAdShow then onAdDismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import sdkstandin.AdPlaceholder;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private static final int INTERACTION_TYPE = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final AdSlot slot;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.view = AdPlaceholder.create(context, "AD");
        this.slot = slot;
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE); });
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
        handler.post(() -> {
            if (listener != null && view.getParent() != null) listener.onAdShow(view, INTERACTION_TYPE);
        });
    }

    /**
     * The activity goes unused and nothing is drawn. Pangle shows the interaction ad over that
     * activity, and it reports dismiss only when the user closes it.
     */
    public void showInteractionExpressAd(Activity activity) {
        handler.post(() -> { if (listener != null) listener.onAdShow(view, INTERACTION_TYPE); });
        handler.post(() -> { if (listener != null) listener.onAdDismiss(); });
    }
}
