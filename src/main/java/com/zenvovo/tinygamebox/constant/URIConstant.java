package com.zenvovo.tinygamebox.constant;

/**
 * Request paths of the service interfaces, resolved by Retrofit against the host that NetModule
 * picks. AUTH_DOMAIN is the host of Util's device report.
 */
public class URIConstant {

    /**
     * 授权域名
     */
    public static final String AUTH_DOMAIN = "https://app-server.example/";

    /**
     * 刷新服务器时间
     */
    public static final String FETCH_SERVER_TIME = "service/time?";

    /**
     * 更新app
     */
    public static final String CHECK_APP_VERSION = "/app/check?";

    /**
     * 更新app配置版本控制
     */
    public static final String CHECK_CONFIG_VERSION = "/config/check?";

    /**
     * 获取服务器配置
     */
    public static final String FETCH_SERVER_CONFIG = "config/getConf?";

    /**
     * 游戏列表
     */
    public static final String GAME_LIST = "game/list?";

    /**
     * 登录
     */
    public static final String LOGIN = "login?";

    /**
     * 游客登录
     */
    public static final String REPORT_VISITOR_LOGIN = "visitor/login?";

    /**
     * 设置延长
     */
    public static final String SET_PROLONGATE = "service/setProlongate?";

    /**
     * 绑定微信
     */
    public static final String BINX_WX = "wx/bind?";

    /**
     * 获取钻石数量
     */
    public static final String DIAM_GET_NUM = "lucky/getDiamond?";

    /**
     * 添加钻石数量
     */
    public static final String DIAM_ADD = "lucky/incDiamond?";

    /**
     * 减少钻石数量
     */
    public static final String DIAM_DEC = "lucky/decDiamond?";

    /**
     * 获取红包数量
     */
    public static final String MONEY_GET_NUM = "lucky/getEnve?";

    /**
     * 添加红包数量
     */
    public static final String MONEY_ADD = "lucky/obtain?";

    /**
     * 提现余额
     */
    public static final String MONEY_CASH = "gift/currency?";

    /**
     * 获取提现类型
     */
    public static final String CHECK_CASH_TYPE = "lucky/checkType?";

    /**
     * 获取提现记录
     */
    public static final String MONEY_CASH_RECORD = "lucky/getEnveList";

    /**
     * 排行榜
     */
    public static final String RANK_LIST = "MiniFriend/data/getWorld.action?";

    /**
     * log 激活事件
     */
    public static final String REPORT_LOG_ACTIVATED_EVENT = "log/activated?";

    /**
     * log 事件点击
     */
    public static final String REPORT_LOG_CLICK = "log/click?";

    /**
     * log 事件展示
     */
    public static final String REPORT_LOG_SHOW = "log/show?";

    /**
     * log 事件
     */
    public static final String REPORT_LOG_EVENT = "log/event?";

}
