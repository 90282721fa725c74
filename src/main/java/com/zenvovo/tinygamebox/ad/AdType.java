package com.zenvovo.tinygamebox.ad;

/**
 * 广告类型
 */
public enum AdType {

    /**
     * banner广告
     */
    BANNER,

    /**
     * 激励视频
     */
    REWARD,

    /**
     * 信息流广告
     */
    EXPRESS,

    /**
     * 插屏广告
     */
    INTERACTION,

    /**
     * 开屏广告
     */
    SPLASH;
}
