/*
 * Holds one game's ad setup: the platform serving it, whether it is the main ad setup, and one
 * placement ID for each of five ad formats (banner, interstitial, reward video, express template,
 * splash). It is a mutable bean with no checks. Every field starts as null, 0 or false until its
 * setter runs, and toString prints all of them.
 */
package com.zenvovo.tinygamebox.api.bean;

/**
 * des:广告配置信息类
 */
public class GBAdConfig {
    //游戏ID
    private String gameId;
    //广告平台类型
    private int adPlatType;
    //是否主广告
    private boolean mainAd;
    //banner广告ID
    private String bannerAdId;
    //插屏广告ID
    private String interactId;
    //视频广告ID
    private String rewardVideoId;
    //模板广告Id
    private String expressId;
    //开屏广告ID
    private String splashId;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Holds a platform code. ADConstant defines 1 for AD_PLAT_TYPE_TT and 2 for
     * AD_PLAT_TYPE_TOPON, so an instance whose setter never ran reads 0, which matches neither.
     */
    public int getAdPlatType() {
        return adPlatType;
    }

    public void setAdPlatType(int adPlatType) {
        this.adPlatType = adPlatType;
    }

    public boolean isMainAd() {
        return mainAd;
    }

    public void setMainAd(boolean mainAd) {
        this.mainAd = mainAd;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public String getInteractId() {
        return interactId;
    }

    public void setInteractId(String interactId) {
        this.interactId = interactId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public void setRewardVideoId(String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    @Override
    public String toString() {
        // ID fields are wrapped in single quotes, so a null ID prints as 'null', exactly like the
        // literal text null.
        return "GBAdConfig{" +
                "gameId='" + gameId + '\'' +
                ", adPlatType=" + adPlatType +
                ", mainAd=" + mainAd +
                ", bannerAdId='" + bannerAdId + '\'' +
                ", interactId='" + interactId + '\'' +
                ", rewardVideoId='" + rewardVideoId + '\'' +
                ", expressId='" + expressId + '\'' +
                ", splashId='" + splashId + '\'' +
                '}';
    }
}
