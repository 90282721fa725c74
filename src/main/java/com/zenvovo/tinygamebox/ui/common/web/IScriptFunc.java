/*
 * Callback methods that report a user id, ad readiness, an ad close, an ad reward result and a
 * video start.
 */
package com.zenvovo.tinygamebox.ui.common.web;

public interface IScriptFunc {
    void onGetGBUserId(String userId);
    void onGBAdReady(int adType, boolean isReady);
    void onGBAdClose(int adType, int closeType);
    void onGBAdAwardResult(boolean result);
    void onGBVideoPlayStart(int adType);
}
