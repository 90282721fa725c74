/*
 * Sends analytics reports to a server: visitor login, activation, a generic event with two
 * parameters, game show and game click. One instance is held by an enum constant, and its
 * constructor builds an injection component and fills `reportNetApi` before the instance is handed
 * out. Each report method gathers the device ID, channel code and main game ID, skips the request
 * when a required user or game ID is missing, and subscribes to the API call. The outcome reaches
 * only the log, never the caller.
 */
package com.zenvovo.tinygamebox.report;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.report.reponse.VisitorLoginResponse;
import com.zenvovo.tinygamebox.service.ReportNetApi;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.GBLog;

import javax.inject.Inject;

/**
 * 平台上报管理
 */
public class ReportManager {

    /**
     * Set by the component during construction.
     */
    @Inject
    ReportNetApi reportNetApi;

    /**
     * Injection runs inside the constructor, so `reportNetApi` is set before `getInstance` can
     * return the object.
     */
    private ReportManager() {
        daggerInit();
    }

    public static ReportManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * The JVM initializes enum constants once, during class initialization, and holds the lock for
     * it, so concurrent first calls still share a single ReportManager.
     */
    public static enum Singleton {
        INSTANCE;
        /**
         * If the constructor throws, for example from a null AppComponent, class initialization of
         * Singleton fails. Later accesses then throw instead of retrying.
         */
        private ReportManager instance = new ReportManager();

        public ReportManager getInstance() {
            return instance;
        }
    }

    /**
     * Each call builds a new component, so the API objects it caches belong to this manager alone
     * and are not shared with other components.
     */
    protected void daggerInit() {
        DaggerAppBaseComponent.builder().appComponent(BaseApplication.getAppComponent()).build().inject(this);
    }

    /**
     * 游客登录 事件上报
     */
    public void reportVisitorLoginEvent() {
        GBLog.i("reportVisitorLoginEvent ==>");
        String androidId = AppUtil.getUniquePsuedoID();
        String channelNo = AppUtil.getChannelCode();
        int mainGameId = Integer.valueOf(GBConfigManager.getInstance().getMainGameId());

        // The request is only subscribed to here. The method returns without waiting for the
        // server, and `onSuccess` or `onFail` writes only a log line.
        reportNetApi.reportVisitorLogin(mainGameId, androidId, channelNo).compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<VisitorLoginResponse>>() {
            @Override
            public void onSuccess(BaseResponse<VisitorLoginResponse> result) {
                GBLog.i("reportVisitorLoginEvent ===>>>> success  ");
            }

            @Override
            public void onFail(BaseResponse<VisitorLoginResponse> result) {
                GBLog.e("reportVisitorLoginEvent ===>>>> fail ; code==" + result.getCode() + ", msg===" + result.getMessage());
            }
        });
    }

    /**
     * 激活事件上报
     */
    public void reportActivatedEvent() {
        GBLog.i("reportActivatedEvent ==>");
        String androidId = AppUtil.getUniquePsuedoID();
        String channelNo = AppUtil.getChannelCode();
        int mainGameId = Integer.valueOf(GBConfigManager.getInstance().getMainGameId());

        // Same inputs as the visitor login report. The server reply carries no body, hence the
        // Void type.
        reportNetApi.reportActivatedEvent(mainGameId, androidId, channelNo).compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> result) {
                GBLog.i("reportActivatedEvent ===>>>> success  ");
            }

            @Override
            public void onFail(BaseResponse<Void> result) {
                GBLog.e("reportActivatedEvent ===>>>> fail ; code==" + result.getCode() + ", msg===" + result.getMessage());
            }
        });
    }

    /**
     * 事件上报
     *
     * @param gameId    游戏ID
     * @param eventId   事件类型
     * @param params1   参数1
     * @param params2   参数2
     */
    public void reportEvent(String gameId, int eventId, String params1, String params2) {
        // This log runs before the guards, so a report that is then skipped still leaves this line
        // in the log.
        GBLog.i("reportEvent ==> eventid:" + eventId + " ,gameId :" + gameId + " , param1 : " + params1 + " , param2 : " + params2);
        String uid = GBApi.getInstance().getUserId();
        // The user ID is checked before the game ID. With both missing, only the account message
        // is logged and the method returns.
        if (uid == null || uid.isEmpty()) {
            GBLog.e("reportEvent ==> 账号为空，不用上报该事件；eventid:" + eventId);
            return;
        }
        if (gameId == null || gameId.isEmpty()) {
            GBLog.e("reportEvent ==> gameId为空，不用上报该事件；eventid:" + eventId);
            return;
        }
        // A null parameter becomes an empty string, so the request never carries null for
        // `params1` or `params2`.
        if (params1 == null || params1.isEmpty()) {
            params1 = "";
        }
        if (params2 == null || params2.isEmpty()) {
            params2 = "";
        }

        String channelNo = AppUtil.getChannelCode();
        int mainGameId = Integer.valueOf(GBConfigManager.getInstance().getMainGameId());
        // gameId is checked only for emptiness, so a non-numeric value such as "abc" throws
        // NumberFormatException here.
        reportNetApi.reportEvent(mainGameId, Integer.valueOf(gameId), uid, eventId, params1, params2, channelNo)
                .compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> result) {
                // `eventId` is never reassigned, so the callback may capture it. `params1` and
                // `params2` are reassigned above and could not be captured this way.
                GBLog.i("reportEvent ===>>>> success  ; eventId=" + eventId);
            }

            @Override
            public void onFail(BaseResponse<Void> result) {
                GBLog.e("reportEvent ===>>>> fail ; eventId=" + eventId + "; code==" + result.getCode() + ", msg===" + result.getMessage());
            }
        });
    }


    /**
     * 游戏展示
     *
     * @param gameId 游戏ID
     */
    public void reportShowEvent(String gameId) {
        // Unlike the click and generic reports, this one passes `gameId` on as a string. A
        // non-numeric ID is therefore not rejected before the request.
        GBLog.i("reportShowEvent ==> gameId :" + gameId);
        String uid = GBApi.getInstance().getUserId();
        if (uid == null || uid.isEmpty()) {
            GBLog.e("reportShowEvent ==> 账号为空，不用上报展示事件");
            return;
        }
        if (gameId == null || gameId.isEmpty()) {
            GBLog.e("reportShowEvent ==> gameId为空，不用上报展示事件");
            return;
        }
        int mainGameId = Integer.valueOf(GBConfigManager.getInstance().getMainGameId());
        String channelNo = AppUtil.getChannelCode();

        reportNetApi.reportShowEvent(mainGameId, gameId, uid, channelNo).compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> result) {
                GBLog.i("reportShowEvent ===>>>> success  ");
            }

            @Override
            public void onFail(BaseResponse<Void> result) {
                GBLog.e("reportShowEvent ===>>>> fail ; code==" + result.getCode() + ", msg===" + result.getMessage());
            }
        });
    }

    /**
     * 游戏点击
     */
    public void reportClickEvent(String gameId) {
        // Apart from the API call, this follows the same guard order as `reportShowEvent`: no user
        // ID or no game ID means no request.
        GBLog.i("reportClickEvent ==> gameId :" + gameId);
        String uid = GBApi.getInstance().getUserId();
        if (uid == null || uid.isEmpty()) {
            GBLog.e("reportClickEvent ==> 账号为空，不用上报点击事件");
            return;
        }
        if (gameId == null || gameId.isEmpty()) {
            GBLog.e("reportClickEvent ==> gameId为空，不用上报点击事件");
            return;
        }

        int mainGameId = Integer.valueOf(GBConfigManager.getInstance().getMainGameId());
        String channelNo = AppUtil.getChannelCode();

        // A non-numeric gameId throws NumberFormatException here, after the empty checks have
        // passed.
        reportNetApi.reportClickEvent(mainGameId, Integer.valueOf(gameId), uid, channelNo)
                .compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> result) {
                // `gameId` is captured by both callbacks, so the log line ties each outcome to the
                // game that was clicked.
                GBLog.i("reportClickEvent ===>>>> success ; gameId = " + gameId);
            }

            @Override
            public void onFail(BaseResponse<Void> result) {
                GBLog.e("reportClickEvent ===>>>> fail ;gameId = " + gameId + " ; code==" + result.getCode()
                        + ", msg===" + result.getMessage());
            }
        });
    }
}
