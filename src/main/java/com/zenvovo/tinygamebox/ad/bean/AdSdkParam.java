package com.zenvovo.tinygamebox.ad.bean;

/**
 * App-level credentials for initialising an ad platform SDK, taken from the "ad" block of the box
 * config.
 */
public class AdSdkParam {

    /**
     * Both values are stored as given; nothing here checks that they are set or non-empty.
     */
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        return "AdSdkParam{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                '}';
    }
}
