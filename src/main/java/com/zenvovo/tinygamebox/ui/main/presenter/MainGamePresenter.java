/*
 * Drives the main game screen from shared config and network calls. The game-list and main-game
 * lookups read GBConfigManager synchronously and push results to mView. login asks for storage and
 * phone-state permissions and, if granted, logs in with a stored open id and device identifiers,
 * then stores the returned user in GBApi, preferences and a local file. The app and config version
 * checks run after the permission result either way. checkCashType updates one flag on the stored
 * user, and reportShowEvent reports which game ids a pager page shows. mView must be attached
 * before any of these run.
 */
package com.zenvovo.tinygamebox.ui.main.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.bytedance.embedapplog.GameReportHelper;
import com.milavia.app.baselib.base.BasePresenter;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.contract.MainGameContract;
import com.zenvovo.tinygamebox.ui.main.response.CheckCashTypeResponse;
import com.zenvovo.tinygamebox.ui.main.response.LoginResponse;
import com.zenvovo.tinygamebox.utils.AppUpdateManager;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.FileUtil;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.Util;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainGamePresenter extends BasePresenter<MainGameContract.View> implements MainGameContract.Present {

    @Inject
    GameNetApi gameNetApi;

    @Inject
    LoginNetApi loginNetApi;

    /**
     * Dagger builds the presenter through MainGamePresenter_Factory, which then sets gameNetApi
     * and loginNetApi.
     */
    @Inject
    MainGamePresenter() {

    }

    @Override
    public void fetchMyGameList() {
        // Passes null straight to the view when there are no sub games.
        mView.fetchMyGameListSuccess(getViewPagerData());
    }

    @Override
    public void fetchMainGame() {
        GBGameConfig gameConfig = GBConfigManager.getInstance().getMainGameConfig();
        // When there is no main game config, no callback is made and the view keeps whatever it
        // showed.
        if (gameConfig != null) {
            mView.fetchMainGameSuccess(gameConfig);
        }
    }

    @Override
    public void fetchMainGameCfg() {
        GBAdConfig adConfig = GBConfigManager.getInstance().getMainADConfig();
        if (adConfig != null) {
            mView.fetchMainGameCfgSuc(adConfig);
        } else {
            GBLog.e("主游戏配置没有拿到！！");
        }
    }

    @Override
    public void login(RxAppCompatActivity activity, String gameId) {
        String[] perms = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits true only when all three permissions are granted, so a single denial
        // takes the else branch.
        rxPermissions.request(perms)
                .subscribe(granted -> {
                    if (granted) {
                        GBLog.e("授权成功...");
                        // Reuses a previously stored open id so the server can return the same
                        // account; on first install it is null or empty.
                        String localOpenId = getLocalOpenId(activity, gameId);
                        String channelCode = AppUtil.getChannelCode();
                        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
                        @SuppressLint("MissingPermission")
                        String deviceId = tm.getDeviceId();
                        String androidId = AppUtil.getUniquePsuedoID();
                        GBLog.i("login before ==>> localOpenId = " + localOpenId + " , channel = " + channelCode + " , imei= " + deviceId + " , androidId = " + androidId);
                        // bindToLifecycle ends the request when the view's lifecycle ends, so a
                        // closed screen gets no callbacks.
                        loginNetApi.login(gameId, localOpenId, channelCode, deviceId, androidId)
                                .compose(mView.getLifecycleProvider().bindToLifecycle())
                                .compose(RxHelper.io_main())
                                .subscribe(new HttpSubscriber<BaseResponse<LoginResponse>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<LoginResponse> loginResponseBaseResponse) {
                                        GBLog.i("success ===>>>>  data===" + loginResponseBaseResponse.getData());
                                        // Must run before the isNewUser check below, which reads
                                        // the user this call stores in GBApi. If the data is null,
                                        // nothing is stored and GBApi keeps its previous user.
                                        handleUserInfo(activity, gameId, loginResponseBaseResponse.getData());
                                        mView.loginSuc(loginResponseBaseResponse.getData());
                                        GameReportHelper.onEventRegister("Tourist", true);

                                        // Only for new users: sends the IMEI, MAC, Android id and
                                        // main game id as a GET query string through
                                        // Util.sendByGet.
                                        if (GBApi.getInstance().getUserInfo().isNewUser()){
                                            String imei = Util.getIMEI(activity.getApplicationContext());
                                            String mac = Util.getMac(activity.getApplicationContext());
                                            String androidid = Util.getAndroidId(activity.getApplicationContext());
                                            String params = "?imei=" + imei + "&mac=" + mac + "&androidid=" + androidid + "&gameid=" + GBConfigManager.getInstance().getMainGameId();
                                            GBLog.d("newUser: " + params);
                                            Util.sendByGet(params);
                                        }

                                        OtherServiceManager.getInstance().fetchAppConf("all");
                                    }

                                    @Override
                                    public void onFail(BaseResponse<LoginResponse> loginResponseBaseResponse) {
                                        GBLog.i("fail ===>>>>  code==" + loginResponseBaseResponse.getCode() + ", msg===" + loginResponseBaseResponse.getMessage());
                                        GameReportHelper.onEventRegister("Tourist", false);
                                    }
                                });
                    } else {
                        GBLog.e("授权失败...");
                        ReportManager.getInstance().reportVisitorLoginEvent();
                    }
                    // Both update checks run after the permission result whether or not it was
                    // granted, and they receive the flag; the view is told when the config check
                    // completes.
                    AppUpdateManager.getInstance().checkAppVersion(activity, granted);
                    AppUpdateManager.getInstance().checkConfigVersion(activity, granted, new AppUpdateManager.OnCheckConfigListener() {
                        @Override
                        public void complete() {
                            mView.updateConfigComplete();
                        }
                    });
                });
    }

    @Override
    public void checkCashType(int id, int type) {
        loginNetApi.checkCashType(id, type)
                .compose(mView.getLifecycleProvider().bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<CheckCashTypeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckCashTypeResponse> response) {
                        GBLog.i("success ===>>>>  data===" + response.getData());
                        UserInfo userInfo = GBApi.getInstance().getUserInfo();
                        // Type 9001 sets cashFirst and 9002 sets cashLogin, each true only when
                        // isReceive is 1; for any other type the user is written back unchanged.
                        if(type==9001){
                            userInfo.setCashFirst(response.getData().getIsReceive() == 1);
                        }else if(type==9002){
                            userInfo.setCashLogin(response.getData().getIsReceive() == 1);
                        }
                        // Stores the user again so that GBApi holds the updated flags.
                        GBApi.getInstance().setUserInfo(userInfo);
                    }

                    @Override
                    public void onFail(BaseResponse<CheckCashTypeResponse> response) {
                        GBLog.i("fail ===>>>>  code==" + response.getCode() + ", msg===" + response.getMessage());
                    }
                });
    }

    @Override
    public void reportShowEvent(int currentItem) {
        List<List<GBGameConfig>> data = getViewPagerData();
        // With no pages, only the main game id is reported.
        if (data == null || data.isEmpty()) {
            ReportManager.getInstance().reportShowEvent(GBConfigManager.getInstance().getMainGameId());
            return;
        }
        // A page index past the end reports nothing.
        if (data.size() <= currentItem) {
            return;
        }
        List<GBGameConfig> configList = data.get(currentItem);
        // Starts from getMainGameId() and appends "|" plus each game id on the page; a page with
        // games 7 and 8 adds "|7|8".
        StringBuffer buffer = new StringBuffer(GBConfigManager.getInstance().getMainGameId());
        for (GBGameConfig config : configList) {
            buffer.append("|");
            buffer.append(config.getGameId());
        }
        ReportManager.getInstance().reportShowEvent(buffer.toString());
    }


    // Splits the sub game list into pages of six games each
    private List<List<GBGameConfig>> getViewPagerData() {
        List<GBGameConfig> subGameList = GBConfigManager.getInstance().getSubGameList();
        // Returns null rather than an empty list, which is why callers check for both.
        if (subGameList == null || subGameList.isEmpty()) {
            return null;
        }
        List<List<GBGameConfig>> viewpagerData = new ArrayList<>();
        // Page count is size/6 rounded up; 13 games give ceil(2.17) = 3 pages.
        int groupCount = (int) Math.ceil(subGameList.size() / 6f);
        for (int i = 0; i < groupCount; i++) {
            List<GBGameConfig> itemData = new ArrayList<>();
            // Covers indices i*6 to i*6+5 and stops right after adding the last index, so only the
            // final page can be short; with 13 games the third page holds index 12 alone.
            for (int j = i * 6; j < 6 * (i + 1); j++) {
                itemData.add(subGameList.get(j));

                if (j == subGameList.size() - 1) {
                    break;
                }
            }
            viewpagerData.add(itemData);
        }
        return viewpagerData;
    }


    /**
     * Copies the login response into a new UserInfo that replaces GBApi's current user. It then
     * saves the user id as the open id for gameId in both preferences and a local file, which
     * getLocalOpenId reads on the next login. A null response changes nothing.
     */
    final void handleUserInfo(RxAppCompatActivity mActivity, String gameId, LoginResponse loginResponse) {
        if (loginResponse == null) return;
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(loginResponse.getId() + "");
        userInfo.setCreateTime(loginResponse.getCreate_time());
        userInfo.setLastLoginTime(loginResponse.getLast_logintime());
        userInfo.setNewUser(loginResponse.getIsNew() == 1);
        userInfo.setDiamonds(loginResponse.getDiamonds());
        userInfo.setMoney(loginResponse.getMoney());
        userInfo.setOpenId(loginResponse.getOpenid());
        userInfo.setIsFirst(loginResponse.getIs_cash_first());
        userInfo.setLoginDays(loginResponse.getLogin_days());
        // Any nonzero value counts as true.
        userInfo.setMaxMoney(loginResponse.getIsMaxMoney() != 0);
        userInfo.setNickName(loginResponse.getNickName());
        userInfo.setAvatarUrl(loginResponse.getAvatarUrl());
        userInfo.setObtainNumber(loginResponse.getObtainNumber());
        userInfo.setChannelCode(loginResponse.getChannel());
        GBApi.getInstance().setUserInfo(userInfo);
        SPManager.getInstance().putUserOpenId(gameId, userInfo.getUserId());
        SPManager.getInstance().putChannelCode(userInfo.getChannelCode());
        FileUtil.writeUUID2Local(mActivity, gameId, userInfo.getUserId());
    }


    /**
     * Tries the local file first and falls back to preferences when the file gives null or empty,
     * so the result can still be null.
     */
    private String getLocalOpenId(Context context, String gameId) {
        String openId = FileUtil.getUUIDFromLocal(context, gameId);

        if (openId == null || openId.isEmpty()) {
            openId = SPManager.getInstance().getUserOpenId(gameId);
        }
        return openId;
    }
}
