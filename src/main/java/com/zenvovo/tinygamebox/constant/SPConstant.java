/*
 * Storage keys for lottery counters, login state and token, user info, app-update details and the
 * channel code. Each value repeats its constant's name. Changing a string would send reads to a
 * new key and leave data stored under the old one unread.
 */
package com.zenvovo.tinygamebox.constant;

public class SPConstant {
    /**
     * 扩展 大转盘 游戏
     */
    //免费抽奖次数
    public static final String SP_KEY_VIDEO_TIMES = "SP_KEY_VIDEO_TIMES";
    //扩展天数
    public static final String SP_KEY_EXTEND_DAY = "SP_KEY_EXTEND_DAY";

    /**
     * 扩展 登录相关
     */

    //登录用户的openId
    public static final String SP_KEY_USER_OPEN_ID = "SP_KEY_USER_OPEN_ID";
    //登录状态
    public static final String SP_KEY_LOGIN_STATES = "SP_KEY_LOGIN_STATES";
    //登录token
    public static final String SP_KEY_LOGIN_TOKEN = "SP_KEY_LOGIN_TOKEN";
    //用户信息
    public static final String SP_KEY_USER_INFO = "SP_KEY_USER_INFO";


    /**
     * 是否有更新
     */
    public static final String SP_KEY_APP_IS_UPDATE = "SP_KEY_APP_IS_UPDATE";
    /**
     * 更新地址
     */
    public static final String SP_KEY_APP_UPDATE_URL = "SP_KEY_APP_UPDATE_URL";
    /**
     * 是否强制更新
     */
    public static final String SP_KEY_APP_IS_FORCE_UPDATE = "SP_KEY_APP_IS_FORCE_UPDATE";
    /**
     * 最新版本
     */
    public static final String SP_KEY_APP_UPDATE_LATEST_VERSION = "SP_KEY_APP_UPDATE_LATEST_VERSION";


    /**
     * 记录渠道标志
     */
    public static final String SP_KEY_CHANNEL_CODE = "SP_KEY_CHANNEL_CODE";
}
