/*
 * Gathers ad constants: app and placement IDs for two platforms (one set prefixed TT, one TOP),
 * splash event names, native-ad keys and result codes, platform, ad-type, status and playback-end
 * codes, and the main game ID. AD_PLAT_TYPE_DEFAULT has the same value, 2, as AD_PLAT_TYPE_TOPON,
 * so code comparing a platform type cannot tell the two apart. The int families reuse small
 * values: 1 and 2 are each a platform, an ad type and a playback-end state at once. An int
 * therefore means nothing without knowing which family the caller expects.
 */
package com.zenvovo.tinygamebox.constant;

public class ADConstant {
    //穿山甲广告应用ID、密钥和广告位置ID(使用时需要填入自己申请的应用ID、密钥和广告位置ID)
    public static final String TT_APPID = "YOUR_TT_APP_ID";
    //穿山甲广告应用ID、名称和广告位置ID(使用时需要填入自己申请的应用ID、密钥和广告位置ID)
    public static final String TT_APP_NAME = "消消方块传奇_android";
    /**
     * These cover the same five formats as GBAdConfig's ID fields: banner, interstitial, reward
     * video, splash and express.
     */
    public static final String TT_BANNER_ID = "YOUR_TT_BANNER_ID";
    public static final String TT_INTERACTION_ID = "YOUR_TT_INTERACTION_ID";
    public static final String TT_REWARD_ID = "YOUR_TT_REWARD_ID";
    public static final String TT_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static final String TT_EXPRESSAD_ID = "YOUR_TT_EXPRESSAD_ID";


    //穿山甲启动广告
    public final static String SPLASHAD_SHOW = "SPLASHAD_SHOW";
    /**
     * Splash event names; each string equals its constant's name.
     */
    public final static String SPLASHAD_CLICK = "SPLASHAD_CLICK";
    public final static String SPLASHAD_CLOSE = "SPLASHAD_CLOSE";
    public final static String SPLASHAD_LOAD_SUC = "SPLASHAD_LOAD_SUC";
    public final static String SPLASHAD_LOAD_FAIL = "SPLASHAD_LOAD_FAIL";

    //穿山甲原生广告
    public final static String NATIVE_AD_IMAGE_WIDTH = "tt_image_wdith";
    public final static String NATIVE_AD_IMAGE_HEIGHT = "tt_image_height";
    /**
     * A native-ad load result is a code plus a message, and success and failure each have one of
     * both.
     */
    public final static int BASE_NATIVE_AD_LOAD_SUC = 10001;
    public static final int BASE_NATIVE_AD_LOAD_FAIL = 10002;
    public static final String BASE_NATIVE_AD_LOAD_SUC_MSG = "load suc";
    public static final String BASE_NATIVE_AD_LOAD_FAIL_MSG = "load fail";


    //视频完成
    public final static String VIDEO_COMP = "VIDEO_COMP";


    //TopOn应用ID、密钥和广告位置ID
    public static final String TOP_APP_ID = "YOUR_TOPON_APP_ID";
    public static final String TOP_APPKEY = "YOUR_TOPON_APP_KEY";
    //TopOn广告位置ID
    public static final String TOP_REWEARD_VIDEO_ID = "YOUR_TOPON_REWARD_VIDEO_ID";
    public static final String TOP_BANNER_ID = "YOUR_TOPON_BANNER_ID";
    public static final String TOP_INTERACTION_ID = "YOUR_TOPON_INTERACTION_ID";
    public static final String TOP_EXPRESS_ID = "YOUR_TOPON_EXPRESS_ID";
    public static final String TOP_SPLASH_ID = "YOUR_TOPON_SPLASH_ID";



    /*广告平台类型*/
    /*默认平台*/
    public static final int AD_PLAT_TYPE_DEFAULT = 2;
    /*穿山甲平台*/
    public static final int AD_PLAT_TYPE_TT = 1;

    /*TopOn平台*/
    public static final int AD_PLAT_TYPE_TOPON = 2;

    /*广告类型*/
    /*banner广告*/
    public static final int AD_TYPE_BANNER = 1;
    /*激励视频广告*/
    public static final int AD_TYPE_REWARD_VIDEO = 2;
    /*插屏广告*/
    public static final int AD_TYPE_INTERSTITIAL = 3;
    /*模板广告*/
    public static final int AD_TYPE_EXPRESS = 4;
    /*开屏广告*/
    public static final int AD_TYPE_SPLASH = 5;

    /*广告结果*/
    public static final int AD_STATUS_CODE_SUCCESS = 100;
    /**
     * Status codes run consecutively from 100 for success to 105, so they never collide with the 1
     * to 5 ad-type values or the 1 to 3 state values.
     */
    public static final int AD_STATUS_CODE_FAIL = 101;
    public static final int AD_STATUS_CODE_INVALID = 102;
    public static final int AD_STATUS_CODE_UN_SUPPORT = 103;
    public static final int AD_STATUS_CODE_VIDEO_SKIP = 104;
    public static final int AD_STATUS_CODE_VIDEO_INVALID = 105;

    /*视频播放结束状态：1=完成 2=跳过 3=失败*/
    public static final int AD_STATE_TYPE_COMPLETE = 1;
    public static final int AD_STATE_TYPE_SKIP = 2;
    public static final int AD_STATE_TYPE_FAILED = 3;


    /*主游戏ID*/
    public static final String MAIN_GAME_ID = "1000";
}
