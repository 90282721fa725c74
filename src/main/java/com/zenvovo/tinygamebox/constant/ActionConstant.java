/*
 * Names the actions a script bridge may request: showing, hiding or checking ads, toasts, going
 * home, max score, user and red-envelope info, and diamond balance and spending. Every value ends
 * in '?'. The toast action here is 'showToast?', while LotteryActionConstant uses 'toast?', so the
 * two sets are not interchangeable even for shared actions.
 */
package com.zenvovo.tinygamebox.constant;

public class ActionConstant {
    //js action

    //广告
    public final static String BRIDGE_ACTION_SHOW_AD = "showAd?";
    public final static String BRIDGE_ACTION_IS_AD_READY = "isAdReady?";
    public final static String BRIDGE_ACTION_HIDE_BANNER_AD = "hideBannerAd?";
    public final static String BRIDGE_ACTION_HIDE_EXPRESS_AD = "hideExpressAd?";


    //通用
    public final static String BRIDGE_ACTION_SHOW_TOAST = "showToast?";
    public final static String BRIDGE_ACTION_BACK_HOME = "backHome?";

    //游戏
    public final static String BRIDGE_ACTION_SHOW_MY_MAX_SCORE = "showMyMaxScore?";
    //现金
    public final static String BRIDGE_ACTION_GET_USER_INFO = "getUserInfo?";
    public final static String BRIDGE_ACTION_GET_RED_ENVELOPE_INFO = "getRedEnvelopeInfo?";
    public final static String BRIDGE_ACTION_SHOW_RED_ENVELOPE = "showRedEnvelope?";

    //钻石
    public final static String BRIDGE_ACTION_GET_USER_ID = "getUserId?";
    public final static String BRIDGE_ACTION_GET_DIAMOND_BALANCE = "getDiamondBalance?";
    public final static String BRIDGE_ACTION_CONSUME_DIAMONDS = "consumeDiamonds?";


}
