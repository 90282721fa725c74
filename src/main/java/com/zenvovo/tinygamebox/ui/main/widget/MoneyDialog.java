/*
 * Shows a red-envelope dialog that displays the user's balance and claims a reward from the
 * server. The envelope can be opened directly or after a rewarded video. show() picks the opened
 * or unopened look from openAction, fills in the balance and hint text, and requests an express
 * ad. Clicks go to onViewClicked, which dismisses, opens the money screen, or starts a claim.
 * getMoney runs either at once or, when a video is required, on a VIDEO_COMP bus event while the
 * dialog is showing; it posts the claim, writes the result into the user info held by GBApi, and
 * reveals the amount won.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.rxbus.RxBus;
import com.milavia.app.baselib.utils.RxHelper;
import com.milavia.app.baselib.utils.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.constant.MoneyConstant;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.response.MoneyAddResponse;
import com.zenvovo.tinygamebox.ui.money.widget.MoneyActivity;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.GBLog;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDialog extends Dialog {

    /**
     * Filled by daggerInit in onCreate, and also by the generated factory when that builds the
     * dialog; getMoney reads it, and getMoney can only be reached after onCreate has run.
     */
    @Inject
    MoneyNetApi moneyNetApi;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_cash)
    ImageView ivCash;
    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_open_type)
    TextView tvOpenType;
    @BindView(R.id.tv_get_type)
    TextView tvGetType;
    @BindView(R.id.tv_redpac_num)
    TextView tvRedpacNum;
    @BindView(R.id.tv_redpac_tips)
    TextView tvRedpacTips;
    @BindView(R.id.v_close)
    View vClose;
    /**
     * 广告容器
     */
    @BindView(R.id.ad_container)
    public FrameLayout adContainer;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.view_close)
    View viewClose;

    /**
     * 开启方式
     */
    private int openAction = 2;
    /**
     * Host activity. The constructor casts the given context, so a non-Activity context fails
     * there with ClassCastException, and onCreate further requires an RxAppCompatActivity for the
     * lifecycle-bound subscription.
     */
    private Activity mContext;

    /**
     * 游戏id
     */
    private String subGameId;


    /**
     * Uses the AppCompat dialog theme; onCreate then replaces the window background with a
     * transparent one.
     */
    @Inject
    public MoneyDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
        mContext = (Activity) context;
    }

    /**
     * Must be called before show(), which reads it. 0 or 2 (the default) show the envelope already
     * open; any other value shows the closed envelope with its open control and reports event
     * 999500.
     */
    public void setOpenAction(int openAction) {
        this.openAction = openAction;
    }

    /**
     * Builds a component on top of the application component and injects moneyNetApi into this
     * dialog.
     */
    protected void daggerInit() {
        DaggerAppBaseComponent.builder().appComponent(BaseApplication.getAppComponent()).build().inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window background transparent so only the layout's own drawing is visible.
        getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.color.tt_transparent));
        setContentView(R.layout.dialog_money);
        // Must follow setContentView, because the bindings are looked up in the window's view
        // tree; everything below touches those views.
        ButterKnife.bind(this);
        setIsOpen(true);
        // Injection only has to precede the first claim; nothing in onCreate reads moneyNetApi.
        daggerInit();

        // The subscription lasts until the hosting activity is destroyed; a "VIDEO_COMP" event
        // claims the money only while this dialog is showing.
        RxBus.getInstance().toObservale(EventMsg.class).compose(((RxAppCompatActivity) mContext).<EventMsg>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                switch (eventMsg.getMsg()){
                    case ADConstant.VIDEO_COMP:{
                        if(MoneyDialog.this.isShowing()){
                            getMoney();
                        }
                        break;
                    }
                }
            }
        });
        // Touches outside no longer dismiss the dialog, leaving dismissal to the close controls
        // handled in onViewClicked and to the back key.
        setCanceledOnTouchOutside(false);
    }


    /**
     * Switches between the opened look (open image shown; close image, close area and open label
     * gone) and the closed look (the reverse). The open image uses INVISIBLE rather than GONE so
     * its space stays reserved and the layout does not jump.
     */
    private void setIsOpen(boolean isOpen) {
        ivClose.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        viewClose.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        tvOpenType.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        ivOpen.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which binds the views
        // used below.
        super.show();
        // The amount won and its tip stay hidden until a claim succeeds in getMoney.
        tvRedpacNum.setVisibility(View.INVISIBLE);
        tvRedpacTips.setVisibility(View.INVISIBLE);

        if (openAction == 2 || openAction == 0) {
            setIsOpen(true);
        } else {
            setIsOpen(false);
            ReportManager.getInstance().reportEvent(GBApi.getInstance().getCurrGameId(), 999500, "1", "");
        }

        // Without user info the dialog still appears, but the balance, hint text, open label and
        // express ad are skipped, and subGameId keeps its previous value.
        if (GBApi.getInstance().getUserInfo() == null) {
            return;
        }
        tvMoney.setText(GBApi.getInstance().getUserInfo().getMoney());

        // subGameId is the current game while a deputy ad config is active, otherwise the main
        // game. It chooses the ad slot here and in the video and interstitial requests.
        if(GBConfigManager.getInstance().getCurrDeputyAdConfig()!=null){
            subGameId = GBApi.getInstance().getCurrGameId();
        }else {
            subGameId = GBConfigManager.getInstance().getMainGameId();
        }

        // Picks the hint text by game id; any id without its own case gets the generic hint.
        switch (subGameId) {
            case "1012":
                tvGetType.setText("游戏中消除方块就有机会获得红包哦");
                break;
            case "1016":
                tvGetType.setText("填对成语就有机会获得红包哦");
                break;
            case "1018":
                tvGetType.setText("每通1关，则有机会获得红包哦");
                break;
            default:
                tvGetType.setText("游戏过程中有机会获得红包哦");
                break;
        }

        // The open label shows a watch-video prompt only when a video is required before claiming;
        // otherwise it is blank.
        if (GBApi.getInstance().isNeedShowVideo()) {
            tvOpenType.setText("看视频领取");
        }else {
            tvOpenType.setText("");
        }

        GBApi.getInstance().showAd(mContext, subGameId, ADConstant.AD_TYPE_EXPRESS);
    }

    /**
     * Every listed control lands here, already debounced by the generated binding.
     */
    @OnClick({R.id.iv_cash, R.id.btn_close, R.id.iv_close, R.id.v_close, R.id.tv_close, R.id.view_close})
    public void onViewClicked(View v) {
        // With no user info, any click just closes the dialog, because the claim paths below read
        // that info.
        if (GBApi.getInstance().getUserInfo() == null) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_close:
            case R.id.tv_close:
            case R.id.v_close:
                dismiss();
                break;
            case R.id.iv_cash: {
                Intent intent = new Intent(mContext, MoneyActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            }
            case R.id.view_close:
                // Once the daily limit is reached, a toast is shown and the dialog stays open as
                // it is.
                if (GBApi.getInstance().getUserInfo().isMaxMoney()) {
                    ToastUtil.toastLimit(mContext, "今日红包广告次数已用完, 请明天再来吧");
                    return;
                }

                // Nothing is claimed here in the video path. The reward video is requested with
                // event action type "1" and reported with the game's reward video id, which is
                // empty when the game has no ad config. The claim happens later, when the
                // VIDEO_COMP subscription from onCreate fires while the dialog is showing.
                if (GBApi.getInstance().isNeedShowVideo()) {
                    GBApi.getInstance().setRewardDiamond(false);
                    AdPlugnParam adPlugnParam = new AdPlugnParam();
                    adPlugnParam.setEventActionType("1");
                    GBLog.e("看视频开红包" + subGameId);
                    GBApi.getInstance().showAd(mContext, subGameId, ADConstant.AD_TYPE_REWARD_VIDEO, adPlugnParam);
                    GBAdConfig adConfig = GBConfigManager.getInstance().findAdConfigByGameId(subGameId);
                    String rewardVideoId = "";
                    if (adConfig != null) {
                        rewardVideoId = adConfig.getRewardVideoId();
                    }
                    ReportManager.getInstance().reportEvent(subGameId, 999330, rewardVideoId, "1");
                } else {
                    getMoney();
                }

                break;
        }
    }



    /**
     * Sends one claim request and applies its result; it is reached from the direct-open click and
     * from the VIDEO_COMP bus event.
     */
    private void getMoney() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", GBApi.getInstance().getUserId());
            jsonObject.put("pid", GBConfigManager.getInstance().getMainGameId());
            // gameId follows the same deputy-or-main rule as subGameId in show(), but takes the id
            // from the deputy config itself.
            if(GBConfigManager.getInstance().getCurrDeputyAdConfig()!=null){
                jsonObject.put("gameId", GBConfigManager.getInstance().getCurrDeputyAdConfig().getGameId());
            }else {
                jsonObject.put("gameId", GBConfigManager.getInstance().getMainGameId());
            }
            jsonObject.put("channel", AppUtil.getChannelCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());

        moneyNetApi.moneyAdd(body).compose(RxHelper.<BaseResponse<MoneyAddResponse>>io_main()).subscribe(new HttpSubscriber<BaseResponse<MoneyAddResponse>>() {
            @Override
            public void onSuccess(BaseResponse<MoneyAddResponse> response) {
                GBLog.e(response.toString());
                UserInfo userInfo = GBApi.getInstance().getUserInfo();
                ReportManager.getInstance().reportEvent(GBApi.getInstance().getCurrGameId(), 999501, "1", "");
                // The server returns the new total, so the amount won is the difference from the
                // stored balance string. For example, a stored "1.50" and a returned 2.25 give
                // 0.75, shown as "0.75元".
                double cash = response.getData().getCash() - Double.valueOf(userInfo.getMoney());
                tvRedpacNum.setText(String.format("%.2f", cash) + "元");
                // Writes the new total back into the user info and counts one more claim in
                // isFirst. The obtain count and the daily-limit flag come from the response, where
                // any nonzero value means the limit is reached.
                userInfo.setMoney("" + response.getData().getCash());
                userInfo.setIsFirst(userInfo.getIsFirst() + 1);
                userInfo.setRedEnvelopeOpType(2);
                userInfo.setObtainNumber(response.getData().getObtainNumber());
                userInfo.setMaxMoney(response.getData().getIsMaxMoney() != 0);
                GBApi.getInstance().setUserInfo(userInfo);

                // Only a MainGameActivity host gets its on-screen balance refreshed.
                if (mContext instanceof MainGameActivity) {
                    ((MainGameActivity) mContext).refreshMoney();
                }

                tvMoney.setText(userInfo.getMoney());
                // Switches to the opened look and reveals the amount and tip that show() hid.
                setIsOpen(true);
                tvRedpacNum.setVisibility(View.VISIBLE);
                tvRedpacTips.setVisibility(View.VISIBLE);

                // Notifies the web layer with type 2 and a success state, then shows an
                // interstitial for the same game when interstitials are enabled.
                GBWebActionManager.getInstance().onGBRedEnvelopeChangeFromMain(GBApi.getInstance().getUserInfo().getMoney(), GBApi.getInstance().getUserInfo().getObtainNumber(), 2, MoneyConstant.OP_STATE_SUCCESS);
                if(OtherServiceManager.getInstance().isInterstitialAdOpen()){
                    GBApi.getInstance().showAd(mContext, MoneyDialog.this.subGameId, ADConstant.AD_TYPE_INTERSTITIAL);
                }
            }

            @Override
            public void onFail(BaseResponse<MoneyAddResponse> response) {
                GBLog.e(response.toString());
                UserInfo userInfo = GBApi.getInstance().getUserInfo();
                userInfo.setRedEnvelopeOpType(2);
                ToastUtil.toastLimit(mContext, "领取失败:" + response.getMessage());
                setIsOpen(true);
                // A RED_LIMIT code marks the daily limit as reached, so a later direct-open click
                // is stopped by the check in onViewClicked. That case is reported to the web layer
                // with type 2 and a limit state; other failures use type 1 and a fail state.
                if (response.getCode() == MoneyConstant.RED_LIMIT) {
                    userInfo.setMaxMoney(true);
                    GBWebActionManager.getInstance().onGBRedEnvelopeChangeFromMain(GBApi.getInstance().getUserInfo().getMoney(), GBApi.getInstance().getUserInfo().getObtainNumber(), 2, MoneyConstant.OP_STATE_LIMIT);
                } else {
                    GBWebActionManager.getInstance().onGBRedEnvelopeChangeFromMain(GBApi.getInstance().getUserInfo().getMoney(), GBApi.getInstance().getUserInfo().getObtainNumber(), 1, MoneyConstant.OP_STATE_FAIL);
                }
                // Reports 999501 with "0" and the server code, the failure counterpart of the "1"
                // sent on success.
                ReportManager.getInstance().reportEvent(GBApi.getInstance().getCurrGameId(), 999501, "0", "" + response.getCode());
                GBApi.getInstance().setUserInfo(userInfo);
            }
        });
    }
}
