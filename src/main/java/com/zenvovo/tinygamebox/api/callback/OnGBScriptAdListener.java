/*
 * Callbacks reporting ad readiness, how an ad closed, whether its reward was earned, and video
 * start.
 */
package com.zenvovo.tinygamebox.api.callback;

public interface OnGBScriptAdListener {
    void onGBAdReady(int adType, boolean isReady);

    void onGBAdClose(int adType, int adStateType);

    void onGBAdAwardResult(boolean isComplete);

    void onGBVideoPlayStart(int adType);
}
