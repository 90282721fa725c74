/*
 * Mutable holder for one ad request's settings: unit ID, app key, size, ad type, vertical offset,
 * reward-effect flag and event action type. GBApi builds it when loading an ad, and it reaches
 * listeners with show and reward callbacks; toString lists every field for logging.
 */
package com.zenvovo.tinygamebox.ad.bean;

public class AdPlugnParam {
    private String unitId;
    private String appKey;
    private int width;
    private int height;
    /**
     * Holds one of the ADConstant ad type values; GBApi sets it from the type it is loading.
     */
    private int ADType;
    private int offsetY;
    /**
     * When GBApi shows a reward video it copies this flag into its own rewardDiamond, and a
     * missing param counts as true.
     */
    private boolean rewardDiamond;
    /**
     * GBApi sends this with the reward show and reward events, as an empty string when the param
     * is null.
     */
    private String eventActionType;

    public boolean isRewardDiamond() {
        return rewardDiamond;
    }

    public void setRewardDiamond(boolean rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public int getADType() {
        return ADType;
    }

    public void setADType(int ADType) {
        this.ADType = ADType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public String getEventActionType() {
        return eventActionType;
    }

    public void setEventActionType(String eventActionType) {
        this.eventActionType = eventActionType;
    }

    @Override
    public String toString() {
        return "AdPlugnParam{" +
                "unitId='" + unitId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", ADType=" + ADType +
                ", offsetY=" + offsetY +
                ", rewardDiamond=" + rewardDiamond +
                ", eventActionType='" + eventActionType + '\'' +
                '}';
    }
}
