/*
 * Holds the login result in plain fields. Counts, ids and flags are int; money, openid, avatar,
 * nickname and channel are String; each field has its own getter and setter. The class extends
 * nothing, so it has none of BaseResponse's fields. MainGameActivity.loginSuc reads getDiamonds
 * and getMoney to fill the header labels, and passes getId to the two cash-type checks.
 */
package com.zenvovo.tinygamebox.ui.main.response;

public class LoginResponse {

    private int id;
    /**
     * Times are held as raw ints; nothing here converts them to dates or checks their unit.
     */
    private int create_time;
    private int last_logintime;

    /**
     * isNew, is_cash_first and isMaxMoney are int flags rather than booleans, and each reads 0
     * until it is set.
     */
    private int isNew;

    private int diamonds;
    /**
     * Money is kept as text, not a number: loginSuc appends 元 to it unchanged, so any rounding or
     * formatting must already be in the string.
     */
    private String money;
    private String openid;
    private int is_cash_first;

    private int login_days;

    private int isMaxMoney;

    private String avatarUrl;
    private String nickName;
    private int obtainNumber;
    private String channel;


    public int getLogin_days() {
        return login_days;
    }

    public void setLogin_days(int login_days) {
        this.login_days = login_days;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getLast_logintime() {
        return last_logintime;
    }

    public void setLast_logintime(int last_logintime) {
        this.last_logintime = last_logintime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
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
        this.money = money;
    }

    public int getIs_cash_first() {
        return is_cash_first;
    }

    public void setIs_cash_first(int is_cash_first) {
        this.is_cash_first = is_cash_first;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getIsMaxMoney() {
        return isMaxMoney;
    }

    public void setIsMaxMoney(int isMaxMoney) {
        this.isMaxMoney = isMaxMoney;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getObtainNumber() {
        return obtainNumber;
    }

    public void setObtainNumber(int obtainNumber) {
        this.obtainNumber = obtainNumber;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Lists every field in declaration order, and wraps String fields in single quotes. An unset
     * String prints as 'null'; for example, money "1.5" with no openid gives money='1.5' and
     * openid='null'.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "id=" + id +
                ", create_time=" + create_time +
                ", last_logintime=" + last_logintime +
                ", isNew=" + isNew +
                ", diamonds=" + diamonds +
                ", money='" + money + '\'' +
                ", openid='" + openid + '\'' +
                ", is_cash_first=" + is_cash_first +
                ", login_days=" + login_days +
                ", isMaxMoney=" + isMaxMoney +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", obtainNumber=" + obtainNumber +
                ", channel='" + channel + '\'' +
                '}';
    }
}
