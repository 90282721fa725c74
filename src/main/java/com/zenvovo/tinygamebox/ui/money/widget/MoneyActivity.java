/*
 * Shows the user's balance and four cash-out options, keeps exactly one option checked, and sends
 * the checked amount to the presenter as a withdrawal request. onCreate binds the views, registers
 * this activity as the listener for the radio buttons and fills the view lists. It then picks a
 * starting option from the cashFirst and cashLogin flags of the user info held by GBApi. The cash
 * button either goes straight to bindUserInfoSuc when an openId is stored, or first runs WeChat
 * authorization through ShareSDK and hands the returned profile to the presenter's bindUserInfo.
 * Presenter callbacks hide the progress bar, update the balance and set the two one-time flags
 * after a successful withdrawal.
 */
package com.zenvovo.tinygamebox.ui.money.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.milavia.app.baselib.base.BaseActivity;
import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.ui.common.LoadingProgressBar;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.money.contract.MoneyContract;
import com.zenvovo.tinygamebox.ui.money.presenter.MoneyPresenter;
import com.zenvovo.tinygamebox.ui.record.widget.RecordActivity;
import com.zenvovo.tinygamebox.utils.GBLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MoneyActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.cb_0)
    RadioButton cb0;
    @BindView(R.id.iv_cb0)
    ImageView ivCb0;
    @BindView(R.id.cb_1)
    RadioButton cb1;
    @BindView(R.id.iv_cb1)
    ImageView ivCb1;
    @BindView(R.id.cb_2)
    RadioButton cb2;
    @BindView(R.id.iv_cb2)
    ImageView ivCb2;
    @BindView(R.id.cb_3)
    RadioButton cb3;
    @BindView(R.id.iv_cb3)
    ImageView ivCb3;
    @BindView(R.id.tv_money_1)
    TextView tvMoney1;
    @BindView(R.id.tv_money_2)
    TextView tvMoney2;
    @BindView(R.id.tv_money_3)
    TextView tvMoney3;
    @BindView(R.id.tv_money_4)
    TextView tvMoney4;
    @BindView(R.id.tv_day1)
    RelativeLayout tvDay1;
    @BindView(R.id.tv_day2)
    RelativeLayout tvDay2;
    @BindView(R.id.tv_day3)
    RelativeLayout tvDay3;
    @BindView(R.id.tv_day4)
    RelativeLayout tvDay4;
    @BindView(R.id.tv_day5)
    RelativeLayout tvDay5;
    @BindView(R.id.tv_day6)
    RelativeLayout tvDay6;
    @BindView(R.id.tv_day7)
    RelativeLayout tvDay7;
    @BindView(R.id.iv_week1)
    ImageView ivWeek1;
    @BindView(R.id.iv_week2)
    ImageView ivWeek2;
    @BindView(R.id.iv_week3)
    ImageView ivWeek3;
    @BindView(R.id.iv_week4)
    ImageView ivWeek4;
    @BindView(R.id.iv_week5)
    ImageView ivWeek5;
    @BindView(R.id.iv_week6)
    ImageView ivWeek6;
    @BindView(R.id.iv_week7)
    ImageView ivWeek7;
    @BindView(R.id.tv_task1)
    TextView tvTask1;
    @BindView(R.id.tv_task2)
    TextView tvTask2;
    @BindView(R.id.tv_task3)
    TextView tvTask3;
    @BindView(R.id.tv_cash_history)
    TextView tvCashHistory;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.tv_cash_num)
    TextView tvCashNum;
    @BindView(R.id.btn_cash)
    Button btnCash;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_cash_tips)
    TextView tvCashTips;
    @BindView(R.id.tv_cash_tips_green)
    TextView tvCashTipsGreen;



    /**
     * Replaced in initView by fixed-size lists in layout order; until then they are empty, so
     * setSingleCheck and setWeekSign depend on initView having run first.
     */
    private List<RadioButton> cbList = new ArrayList<>();
    private List<RelativeLayout> weekList = new ArrayList<>();
    private List<ImageView> weekIvList = new ArrayList<>();

    /**
     * Option code sent with the withdrawal; it starts at option 0's code and onCheckedChanged
     * overwrites it each time it accepts a newly checked button.
     */
    private int type = 9001;

    private int curPos = 0;

    /**
     * Decimal amount string set by setSingleCheck along with the displayed amount; bindUserInfoSuc
     * turns it into whole hundredths and cashMoneySuc compares it with "0.3" and "1" to choose
     * which one-time flag to set.
     */
    private String cashMoney = "0.3";

    /**
     * Created lazily when first needed and then reused; bindUserInfoFail and cashComp hide it and
     * make it touchable again, skipping it while still null.
     */
    private LoadingProgressBar loadingProgressBar = null;



    @Override
    protected void daggerInit() {
        DaggerAppBaseComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        mPresenter.attachView(this);
        // addEvent must come before the first setSingleCheck so that checking a button reaches
        // onCheckedChanged and sets type, and initView must come before it because setSingleCheck
        // walks cbList.
        addEvent();
        initView();

        setWeekSign(GBApi.getInstance().getUserInfo().getLoginDays());
        // Starts on the first option not yet used: option 0 while the first cash-out is open, else
        // option 1 while the login cash-out is open, else option 2; onCreate never preselects
        // option 3.
        if (!GBApi.getInstance().getUserInfo().isCashFirst()) {
            curPos = 0;
            setSingleCheck(curPos);
        } else {
            if (!GBApi.getInstance().getUserInfo().isCashLogin()) {
                curPos = 1;
                setSingleCheck(curPos);
            } else {
                curPos = 2;
                setSingleCheck(curPos);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from another screen shows the current stored
        // balance.
        tvMoneyNum.setText(GBApi.getInstance().getUserInfo().getMoney());
    }

    private void initView() {
        cbList = Arrays.asList(cb0, cb1, cb2, cb3);
        weekList = Arrays.asList(tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7);
        weekIvList = Arrays.asList(ivWeek1, ivWeek2, ivWeek3, ivWeek4, ivWeek5, ivWeek6, ivWeek7);
    }

    private void addEvent() {
        cb0.setOnCheckedChangeListener(this);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);
        cb3.setOnCheckedChangeListener(this);
    }

    /**
     * btn_cash needs a WeChat openId: without one it starts authorization, whose success path ends
     * in the presenter's bindUserInfo; with one it calls bindUserInfoSuc at once to submit the
     * withdrawal.
     */
    @OnClick({R.id.iv_back, R.id.tv_cash_history, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cash_history:
                startActivity(new Intent(this, RecordActivity.class));
                break;
            case R.id.btn_cash:
                GBLog.e(TextUtils.isEmpty(GBApi.getInstance().getUserInfo().getOpenId()) + "");
                // No openId, null or empty, means no WeChat account is bound yet.
                if (TextUtils.isEmpty(GBApi.getInstance().getUserInfo().getOpenId())) {
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    GBLog.e(platform.toString());
                    authorize(platform);
                } else {
                    bindUserInfoSuc();
                }
                break;
            default:
                break;
        }
    }


    /**
     * A null platform makes this a no-op. The listener is installed before showUser so every
     * outcome reaches it; success forwards the profile, while error and cancel only log and report
     * the same event code.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, final HashMap<String, Object> hashMap) {
                GBLog.e("suc:" + platform.getName());
                GBLog.e("suc:" + i);
                GBLog.e("suc:" + hashMap);
                GBLog.e("suc:" + mPresenter);
                // Moves to the main thread before creating the progress bar, which is a view, and
                // before calling the presenter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingProgressBar == null) {
                            loadingProgressBar = new LoadingProgressBar(MoneyActivity.this);
                            loadingProgressBar.setTouchble(false);
                        }
                        // Profile fields are read from the map by key; sex goes through
                        // String.valueOf, so a missing key becomes the string "null", while the
                        // other missing keys pass null.
                        mPresenter.bindUserInfo(GBConfigManager.getInstance().getMainGameId(),
                                GBApi.getInstance().getUserId(), (String) hashMap.get("unionid"), (String) hashMap.get("nickname"), String.valueOf(hashMap.get("sex")),
                                (String) hashMap.get("headimgurl"), (String) hashMap.get("city"), (String) hashMap.get("province"),
                                (String) hashMap.get("country"), (String) hashMap.get("openid"));
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                GBLog.e("onError:" + platform.getName());
                GBLog.e("onError:" + i);
                throwable.printStackTrace();
                ReportManager.getInstance().reportEvent(GBApi.getInstance().getCurrGameId(), 999400, "0", "");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                GBLog.e("onCancel:" + platform.getName());
                GBLog.e("onCancel:" + i);
                ReportManager.getInstance().reportEvent(GBApi.getInstance().getCurrGameId(), 999400, "0", "");
            }
        });
        // 要在SSOSetting之前调用此方法，判断是否已经有帐户登录成功
        GBLog.e("plat.isAuthValid()：" + plat.isAuthValid());
        // A valid stored authorization with a known user id is reused: showUser(userId) fetches
        // that profile and the method returns before the fresh-login setup below.
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (userId != null) {
                plat.showUser(userId);
                return;
            }
        }
        // Without a usable stored user, the platform is configured, bound to this activity and
        // asked by showUser(null) to run a new authorization.
        GBLog.e("SSOSetting：");
        plat.SSOSetting(true);
        GBLog.e("setActivity：");
        ShareSDK.setActivity(this);
        GBLog.e("showUser：");
        plat.showUser(null);

    }

    /**
     * Runs for taps and for every change made by setSingleCheck. A newly checked button records
     * its code in type and calls setSingleCheck, which re-checks the same button; that nested
     * setChecked(true) changes nothing, so no further callback fires and the recursion stops.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_0:
                // Option 0 is one-time: once isCashFirst is true the button is forced off and a
                // toast says it was already redeemed, whichever way the change went, and type is
                // left as it was.
                if (GBApi.getInstance().getUserInfo().isCashFirst()) {
                    cb0.setChecked(false);
                    ivCb0.setVisibility(View.INVISIBLE);
                    ToastUtil.toastLimit(this, "您已经兑换过了");
                    break;
                }
                ivCb0.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (isChecked) {
                    type = 9001;
                    setSingleCheck(0);
                }
                break;
            case R.id.cb_1:
                // Same one-time guard for option 1, keyed on isCashLogin.
                if (GBApi.getInstance().getUserInfo().isCashLogin()) {
                    cb1.setChecked(false);
                    ivCb1.setVisibility(View.INVISIBLE);
                    ToastUtil.toastLimit(this, "您已经兑换过了");
                    break;
                }
                ivCb1.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (isChecked) {
                    type = 9002;
                    setSingleCheck(1);
                }
                break;
            // Options 2 and 3 have no guard and can be chosen any number of times.
            case R.id.cb_2:
                ivCb2.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (isChecked) {
                    type = 9003;
                    setSingleCheck(2);
                }
                break;
            case R.id.cb_3:
                ivCb3.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                if (isChecked) {
                    type = 9004;
                    setSingleCheck(3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps exactly one of the four radio buttons checked and syncs the amount, tips and week row
     * to it. Checking the button runs onCheckedChanged, which sets type.
     */
    private void setSingleCheck(int pos) {
        curPos = pos;
        for (int i = 0; i < cbList.size(); i++) {
            // Setting every button here fires onCheckedChanged for each one that changes. The
            // already-used guards there uncheck cb0 and cb1 and show a toast, so re-selecting a
            // used option is undone.
            cbList.get(i).setChecked(i == pos);
        }
        // Copies the chosen option's amount label into the cash amount view and sets cashMoney to
        // match; only option 1 shows the week row and the two cash tips, the others show the
        // general tips text instead.
        switch (pos) {
            case 0:
                tvCashNum.setText(tvMoney1.getText());
                cashMoney = "0.3";
                tvTips.setText("提现说明:仅限新用户提现");
                tvTips.setVisibility(View.VISIBLE);

                llWeek.setVisibility(View.INVISIBLE);
                tvCashTips.setVisibility(View.INVISIBLE);
                tvCashTipsGreen.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvCashNum.setText(tvMoney2.getText());
                cashMoney = "1";
                tvCashTips.setVisibility(View.VISIBLE);
                tvCashTipsGreen.setVisibility(View.VISIBLE);

                tvTips.setVisibility(View.INVISIBLE);
                llWeek.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvCashNum.setText(tvMoney3.getText());
                cashMoney = "20";
                tvTips.setText("提现说明:无门槛,赚足额度立即提现");
                tvTips.setVisibility(View.VISIBLE);

                llWeek.setVisibility(View.INVISIBLE);
                tvCashTips.setVisibility(View.INVISIBLE);
                tvCashTipsGreen.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tvCashNum.setText(tvMoney4.getText());
                cashMoney = "50";
                tvTips.setText("提现说明:无门槛,赚足额度立即提现");
                tvTips.setVisibility(View.VISIBLE);

                llWeek.setVisibility(View.INVISIBLE);
                tvCashTips.setVisibility(View.INVISIBLE);
                tvCashTipsGreen.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * pos is the login-day count: the first pos day cells turn green with white text and show
     * their check image, the rest turn white with gray text. For pos 3, days 1 to 3 are marked;
     * pos 0 or less marks none and anything above 7 marks all.
     */
    private void setWeekSign(int pos) {
        for (int i = 0; i < 7; i++) {
            if (pos > i) {
                weekIvList.get(i).setVisibility(View.VISIBLE);
                weekList.get(i).setBackground(getResources().getDrawable(R.drawable.green_radius_solid));
                ((TextView) weekList.get(i).getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
            } else {
                weekIvList.get(i).setVisibility(View.INVISIBLE);
                weekList.get(i).setBackground(getResources().getDrawable(R.drawable.white_radius_solid));
                ((TextView) weekList.get(i).getChildAt(0)).setTextColor(getResources().getColor(R.color.text_gray));
            }
        }
    }

    /**
     * Submits the withdrawal with the user id, main game id, deputy game id, option code, amount
     * and stored openId; the progress bar created here is hidden only by bindUserInfoFail or
     * cashComp.
     */
    @Override
    public void bindUserInfoSuc() {

        if (loadingProgressBar == null) {
            loadingProgressBar = new LoadingProgressBar(MoneyActivity.this);
            loadingProgressBar.setTouchble(false);
        }

        // Uses the current deputy game's id when a deputy config exists, otherwise the main game
        // id.
        String currDeputyGameId = GBConfigManager.getInstance().getCurrDeputyGameConfig() == null ?
                GBConfigManager.getInstance().getMainGameId() :
                GBConfigManager.getInstance().getCurrDeputyGameConfig().getGameId();
        // Converts the amount to whole hundredths: for "0.3", 0.3f times 100 is about 30, floor
        // gives 30.0, String.valueOf makes "30.0" and splitting on the dot keeps "30"; "20"
        // becomes "2000".
        String curMoney = String.valueOf(Math.floor(Float.parseFloat(cashMoney) * 100)).split("[.]")[0];

        mPresenter.cashMoney(GBApi.getInstance().getUserId(), GBConfigManager.getInstance().getMainGameId(),
                currDeputyGameId, type + "", curMoney, GBApi.getInstance().getUserInfo().getOpenId());
    }

    @Override
    public void bindUserInfoFail() {
        // Null only if neither onComplete nor bindUserInfoSuc has created the bar yet, in which
        // case there is nothing to hide.
        if (loadingProgressBar != null) {
            loadingProgressBar.hide();
            loadingProgressBar.setTouchble(true);
        }
    }

    @Override
    public void cashMoneySuc(String money) {
        ToastUtil.toastLimit(mContext, "提现成功");
        tvMoneyNum.setText(money);

        // cashMoney still holds the submitted amount, so it tells which one-time option was just
        // used; the updated user info is stored back through GBApi so later reads and the next
        // onCreate see the flag.
        if (cashMoney.equals("0.3")) {
            UserInfo userInfo = GBApi.getInstance().getUserInfo();
            userInfo.setCashFirst(true);
            GBApi.getInstance().setUserInfo(userInfo);
        } else if (cashMoney.equals("1")) {
            UserInfo userInfo = GBApi.getInstance().getUserInfo();
            userInfo.setCashLogin(true);
            GBApi.getInstance().setUserInfo(userInfo);
        }

        // Moves the selection off used options: with only the first flag set it lands on option 1,
        // and once the login flag is also set the second call overrides that with option 2.
        if (GBApi.getInstance().getUserInfo().isCashFirst()) {
            ivCb0.setVisibility(View.INVISIBLE);
            setSingleCheck(1);
        }
        if (GBApi.getInstance().getUserInfo().isCashLogin()) {
            ivCb1.setVisibility(View.INVISIBLE);
            setSingleCheck(2);
        }

    }

    @Override
    public void cashComp() {
        if (loadingProgressBar != null) {
            loadingProgressBar.hide();
            loadingProgressBar.setTouchble(true);
        }
    }


}
