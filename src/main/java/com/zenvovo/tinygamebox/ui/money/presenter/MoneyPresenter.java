/*
 * Sends WeChat account binding and cash withdrawal requests to the server. It turns their replies
 * into view callbacks, updates to the user info held by GBApi, event reports and toasts. Each call
 * subscribes to an injected network API and ties the stream to the view's lifecycle provider, so
 * the view must be attached before either method is called. After a successful withdrawal the
 * cached balance is reduced locally rather than read again from the server. The new balance then
 * goes to the view and to the web side through GBWebActionManager.
 */
package com.zenvovo.tinygamebox.ui.money.presenter;

import com.milavia.app.baselib.base.BasePresenter;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.constant.MoneyConstant;
import com.zenvovo.tinygamebox.constant.TextConstant;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.response.MoneyCashResponse;
import com.zenvovo.tinygamebox.ui.money.contract.MoneyContract;
import com.zenvovo.tinygamebox.ui.money.response.WxBindResponse;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.GBLog;

import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyPresenter extends BasePresenter<MoneyContract.View> implements MoneyContract.Present {

    /**
     * Both APIs are set after construction by the generated members injector, so they stay null
     * until injection finishes.
     */
    @Inject
    LoginNetApi loginNetApi;
    @Inject
    MoneyNetApi moneyNetApi;

    @Inject
    MoneyPresenter() {
    }

    @Override
    public void bindUserInfo(String gameId, String rawData, String signature, String iv, String userNickName, String userGender, String userAvatarUrl, String city, String province, String openid) {
        // The raw WeChat fields go to the server unchanged; only the openid is kept locally
        // afterwards.
        loginNetApi.bindWx(gameId, rawData, signature, iv, userNickName,
                userGender, userAvatarUrl, city, province, openid)
                .compose(mView.getLifecycleProvider().bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<WxBindResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<WxBindResponse> baseResponse) {
                        GBLog.i("success ===>>>>  data===" + baseResponse.getData());
                        // The openid is written into the user info from GBApi and stored back
                        // before the view is told, so code reacting to bindUserInfoSuc already
                        // sees it.
                        UserInfo userInfo = GBApi.getInstance().getUserInfo();
                        userInfo.setOpenId(openid);
                        GBApi.getInstance().setUserInfo(userInfo);
                        mView.bindUserInfoSuc();
                        // The same event is reported for both outcomes, with "1" here and "0" in
                        // onFail.
                        ReportManager.getInstance().reportEvent(gameId, 999400, "1", "");
                    }

                    @Override
                    public void onFail(BaseResponse<WxBindResponse> baseResponse) {
                        GBLog.i("fail ===>>>>  code==" + baseResponse.getCode() + ", msg===" + baseResponse.getMessage());
                        ReportManager.getInstance().reportEvent(gameId, 999400, "0", "");
                        // The failure toast uses fixed text, not the server message that
                        // cashMoney's failure path shows.
                        ToastUtil.toastLimit(mView.getActivity(), TextConstant.AUTHORIZE_FAIL);
                        mView.bindUserInfoFail();
                    }
                });
    }

    @Override
    public void cashMoney(String id, String pid, String gameId, String types, String money, String openId) {
        // All six arguments plus the app's channel code form the JSON request body.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("pid", pid);
            json.put("gameId", gameId);
            json.put("types", types);
            json.put("money", money);
            json.put("openId", openId);
            json.put("channel", AppUtil.getChannelCode());
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        moneyNetApi.moneyCash(body)
                .compose(mView.getLifecycleProvider().bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<MoneyCashResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MoneyCashResponse> moneyCashResponse) {
                GBLog.i("success ===>>>>  data===" + moneyCashResponse.getData());
                UserInfo userInfo = GBApi.getInstance().getUserInfo();
                // money is in cents, the balance in yuan, written with a decimal point whatever the
                // device's locale, so that it parses again
                String newMoney = String.format(Locale.US, "%.2f", Float.valueOf(userInfo.getMoney()) - Float.valueOf(money)/100);
                userInfo.setMoney(newMoney);
                GBApi.getInstance().setUserInfo(userInfo);
                mView.cashMoneySuc(newMoney);
                // The web side gets the new balance with the unchanged obtain number and op type,
                // marked as a success.
                GBWebActionManager.getInstance().onGBRedEnvelopeChangeFromMain(newMoney, userInfo.getObtainNumber(), userInfo.getRedEnvelopeOpType(), MoneyConstant.OP_STATE_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse<MoneyCashResponse> baseResponse) {
                GBLog.i("fail ===>>>>  code==" + baseResponse.getCode() + ", msg===" + baseResponse.getMessage());
                // The server's message is shown as it is.
                ToastUtil.toastLimit(mView.getActivity(), baseResponse.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The view gets cashComp from the completion signal, separately from the
                // cashMoneySuc call in onSuccess.
                mView.cashComp();
            }
        });
    }

}
