package com.zenvovo.tinygamebox.ui.common.web;

public interface IScriptFunc {
    void onGetGBUserId(String fpUserId);
    void onGBAdReady(int adType, boolean isReady);
    void onGBAdClose(int adType, int errorCode);
    void onGBAdAwardResult(boolean result);
    void onGBVideoPlayStart(int adType);
}
