/*
 * Keeps a single DiamManager that asks the server to add or spend diamonds for the current user
 * and game, then reports the new balance to the web layer. Creating the instance runs dependency
 * injection, so moneyNetApi is filled in before any request. addDiam and decDiam build the same
 * JSON body and send it through moneyNetApi. On success they write the returned balance into the
 * cached user info and then notify the web page. On failure they notify with a failure result, and
 * decDiam also reports a purchase event in both cases.
 */
package com.zenvovo.tinygamebox.ad;

import com.bytedance.applog.GameReportHelper;
import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.constant.MoneyConstant;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.response.DiamAddResponse;
import com.zenvovo.tinygamebox.ui.main.response.DiamDecResponse;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.GBLog;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DiamManager {
    /**
     * Created eagerly when the class is first loaded, which runs daggerInit, so the application's
     * component must already exist by then.
     */
    private static final DiamManager ourInstance = new DiamManager();

    /**
     * Package-private so the injector in this package can set it directly; it stays null if
     * injection did not run.
     */
    @Inject
    MoneyNetApi moneyNetApi;

    public static DiamManager getInstance() {
        return ourInstance;
    }

    private DiamManager() {
        daggerInit();
    }

    /**
     * Builds the component from the application's shared component and injects this object's
     * fields.
     */
    protected void daggerInit() {
        DaggerAppBaseComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * 增加钻石
     */
    public void addDiam(){
        //请求服务器，增加钻石
        JSONObject obj = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before the failure.
        try {
            obj.put("id", GBApi.getInstance().getUserId());
            obj.put("pid", GBConfigManager.getInstance().getMainGameId());
            // The game id comes from the current deputy ad config when one is set. Otherwise it
            // falls back to the main game id, and pid and gameId are then equal.
            if(GBConfigManager.getInstance().getCurrDeputyAdConfig()!=null){
                obj.put("gameId", GBConfigManager.getInstance().getCurrDeputyAdConfig().getGameId());
            }else {
                obj.put("gameId", GBConfigManager.getInstance().getMainGameId());
            }
            obj.put("channel", AppUtil.getChannelCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                obj.toString());
        // The request runs asynchronously, so addDiam returns before the balance changes, and
        // callers learn the result only through the web notification.
        moneyNetApi.diamAdd(body).compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<DiamAddResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DiamAddResponse> baseResponse) {
                GBLog.e("Suc:" + baseResponse.toString());
                // The cached user info is updated before the web page is told, so anything that
                // reads it after the notification sees the new balance.
                UserInfo userInfo = GBApi.getInstance().getUserInfo();
                userInfo.setDiamonds(baseResponse.getData().getDiamonds());
                GBApi.getInstance().setUserInfo(userInfo);
                //回调给网页来刷新钻石
                /**
                 * 回调给Web
                 * 钻石变动通知
                 * @param currDiamond
                 * 当前钻石
                 * @param changeType
                 * 钻石变动类型（1->登录赠送，2->关卡消费，3->关卡获得-广告宝箱）
                 * @param result
                 * 操作结果（1->成功，2->失败）
                 */
                GBWebActionManager.getInstance().onGBDiamondChangeFromMain(baseResponse.getData().getDiamonds(),MoneyConstant.DIAMOND_OP_TYPE_ADD,MoneyConstant.OP_STATE_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse<DiamAddResponse> baseResponse) {
                GBLog.e(baseResponse.toString());
                //回调给网页来刷新钻石; a failure without data keeps the balance known here
                GBWebActionManager.getInstance().onGBDiamondChangeFromMain(baseResponse.getData() == null ? GBApi.getInstance().getUserInfo().getDiamonds() : baseResponse.getData().getDiamonds(),MoneyConstant.DIAMOND_OP_TYPE_ADD,MoneyConstant.OP_STATE_FAIL);
            }
        });
    }

    /**
     * 消耗钻石
     * @param number 消耗数量
     */
    public void decDiam(String number){
        //请求服务器，消耗钻石
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", GBApi.getInstance().getUserId());
            obj.put("pid", GBConfigManager.getInstance().getMainGameId());
            if(GBConfigManager.getInstance().getCurrDeputyAdConfig()!=null){
                obj.put("gameId", GBConfigManager.getInstance().getCurrDeputyAdConfig().getGameId());
            }else {
                obj.put("gameId", GBConfigManager.getInstance().getMainGameId());
            }
            // The amount is sent as the caller gave it, a string, with no check here.
            obj.put("number",number);
            obj.put("channel", AppUtil.getChannelCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                obj.toString());
        // Same asynchronous flow as addDiam, but notifications use the consume type instead of the
        // add type.
        moneyNetApi.diamDec(body).compose(RxHelper.io_main()).subscribe(new HttpSubscriber<BaseResponse<DiamDecResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DiamDecResponse> baseResponse) {
                GBLog.e("Suc:" + baseResponse.toString());
                UserInfo userInfo = GBApi.getInstance().getUserInfo();
                userInfo.setDiamonds(baseResponse.getData().getDiamonds());
                GBApi.getInstance().setUserInfo(userInfo);
                //回调给网页来刷新钻石
                /**
                 * 回调给Web
                 * 钻石变动通知
                 * @param currDiamond
                 * 当前钻石
                 * @param changeType
                 * 钻石变动类型（1->登录赠送，2->关卡消费，3->关卡获得-广告宝箱）
                 * @param result
                 * 操作结果（1->成功，2->失败）
                 */
                GBWebActionManager.getInstance().onGBDiamondChangeFromMain(baseResponse.getData().getDiamonds(),MoneyConstant.DIAMOND_OP_TYPE_CONSUME,MoneyConstant.OP_STATE_SUCCESS);
                //上报消耗
                GameReportHelper.onEventPurchase("tips","help","001",1,"local","diamond",true,100);
            }

            // A failure still sends the purchase event, with its success flag false instead of
            // true.
            @Override
            public void onFail(BaseResponse<DiamDecResponse> baseResponse) {
                GBLog.e(baseResponse.toString());
                //回调给网页来刷新钻石; a failure without data keeps the balance known here
                GBWebActionManager.getInstance().onGBDiamondChangeFromMain(baseResponse.getData() == null ? GBApi.getInstance().getUserInfo().getDiamonds() : baseResponse.getData().getDiamonds(),MoneyConstant.DIAMOND_OP_TYPE_CONSUME,MoneyConstant.OP_STATE_FAIL);
                //上报消耗
                GameReportHelper.onEventPurchase("tips","help","001",1,"local","diamond",false,100);
            }
        });
    }
}
