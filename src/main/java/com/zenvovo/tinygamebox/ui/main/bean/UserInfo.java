package com.zenvovo.tinygamebox.ui.main.bean;

/**
 * The logged-in user as the box keeps it: built from the login response, then updated locally as
 * money, diamonds and cash options change. SPManager stores it as Gson JSON, so the field names
 * are also the stored keys.
 */
public class UserInfo {

    /**
     * Renaming any field changes its stored JSON key, so a value saved under the old name reads
     * back as the default.
     */
    private String userId;
    /**
     * Account creation and last login times, in seconds.
     */
    private int createTime;
    private int lastLoginTime;
    private boolean newUser;
    /**
     * Gson leaves absent numbers at 0, booleans at false and strings null, so an older stored
     * record reads with those defaults.
     */
    private int diamonds;
    /**
     * Balance in yuan as text, e.g. "3.20"; callers parse it with Float/Double.valueOf.
     */
    private String money;
    /**
     * Null when absent from the stored record.
     */
    private String openId;
    /**
     * Count of red packets claimed so far; above 0 means the user is no longer on the first one.
     */
    private int isFirst;
    private int loginDays;
    private boolean maxMoney;
    private String nickName;
    private String avatarUrl;
    private int obtainNumber;
    private String channelCode;
    /**
     * GameActivity sets 1 here when a page awards a red envelope that still waits to be opened.
     */
    private int redEnvelopeOpType;
    private boolean cashFirst;
    private boolean cashLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        // Stored as text; callers parse it, so the value must stay a plain decimal such as "3.20".
        this.money = money;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        // Above 0 means the user is past the first red packet, so callers keep it counting upward.
        this.isFirst = isFirst;
    }

    public int getLoginDays() {
        return loginDays;
    }

    public void setLoginDays(int loginDays) {
        this.loginDays = loginDays;
    }

    public boolean isMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(boolean maxMoney) {
        this.maxMoney = maxMoney;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getObtainNumber() {
        return obtainNumber;
    }

    public void setObtainNumber(int obtainNumber) {
        this.obtainNumber = obtainNumber;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public int getRedEnvelopeOpType() {
        return redEnvelopeOpType;
    }

    public void setRedEnvelopeOpType(int redEnvelopeOpType) {
        this.redEnvelopeOpType = redEnvelopeOpType;
    }

    public boolean isCashFirst() {
        return cashFirst;
    }

    public void setCashFirst(boolean cashFirst) {
        this.cashFirst = cashFirst;
    }

    public boolean isCashLogin() {
        return cashLogin;
    }

    public void setCashLogin(boolean cashLogin) {
        this.cashLogin = cashLogin;
    }
}
