/*
 * Implements every IScriptFunc callback with an empty body, so ad results, ad readiness, video
 * start and close events, and any user id passed to it are all ignored.
 */
package com.zenvovo.tinygamebox.api;

import com.zenvovo.tinygamebox.ui.common.web.IScriptFunc;

public class GBScriptFunc implements IScriptFunc {
    /**
     * 播放结果 true 成功，可以奖励了；false 失败
     */
    @Override
    public void onGBAdAwardResult(boolean isSuccess) {

    }

    /**
     * 唤起视频广告是否准备好
     */
    @Override
    public void onGBAdReady(int adType, boolean isReady) {

    }

    /**
     * 唤起视频广告是否唤起成功
     */
    @Override
    public void onGBVideoPlayStart(int adType) {

    }

    /**
     * 视频播放结束回调
     */
    @Override
    public void onGBAdClose(int adType, int closeType) {

    }

    /**
     * 获取当前用户id
     */
    @Override
    public void onGetGBUserId(String userId) {

    }
}
