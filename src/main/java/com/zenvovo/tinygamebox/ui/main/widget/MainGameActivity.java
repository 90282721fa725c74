/*
 * Runs the home screen of the game box. onCreate binds the views, attaches the presenter, starts
 * login and listens for video-complete messages; the presenter then calls back through
 * MainGameContract.View. updateConfigComplete makes the main game current and requests the game
 * list, the main game and its ad config, whose callbacks fill the pager, the main tile with its
 * throttled play button, and mMainGameAdCfg. loginSuc and onResume fill the diamond and money
 * labels. enterGame opens GameActivity, and a return with result code 60001 tears down that game's
 * ads and restores the main game as current.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.milavia.app.baselib.base.BaseActivity;
import com.milavia.app.baselib.rxbus.RxBus;
import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.ad.GBAdManager;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.constant.TextConstant;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.adapter.GameGridRecyclerViewAdapter;
import com.zenvovo.tinygamebox.ui.main.adapter.GameViewPagerAdapter;
import com.zenvovo.tinygamebox.ui.main.contract.MainGameContract;
import com.zenvovo.tinygamebox.ui.main.presenter.MainGamePresenter;
import com.zenvovo.tinygamebox.ui.main.response.LoginResponse;
import com.zenvovo.tinygamebox.ui.rank.widget.RankActivity;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.ResourceUtil;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.jakewharton.rxbinding3.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MainGameActivity extends BaseActivity<MainGamePresenter> implements MainGameContract.View {


    @BindView(R.id.vp_game_list)
    ViewPager vpGameList;
    @BindView(R.id.txt_diam_num)
    TextView txtDiamNum;
    @BindView(R.id.iv_main_game)
    CircleImageView ivMainGame;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    /**
     * Shows the money or red-envelope icon that onResume picks from the red-envelope type.
     */
    @BindView(R.id.imageView12)
    ImageView imageView12;
    /**
     * Badge whose visibility onResume sets from the money value and the red-envelope type.
     */
    @BindView(R.id.imageView17)
    ImageView imageView17;

    /**
     * Created once in onCreate and reused for every money click; getMoneyDialog returns this same
     * instance.
     */
    private MoneyDialog mMoneyDialog;

    /**
     * Stays null until fetchMainGameCfgSuc gets a non-null config; a later null config leaves the
     * earlier one in place.
     */
    private GBAdConfig mMainGameAdCfg;

    public MoneyDialog getMoneyDialog() {
        return mMoneyDialog;
    }

    @Override
    protected void daggerInit() {
        // Builds the component on top of the app component and injects this activity, which is how
        // mPresenter gets its value through the members injector.
        DaggerAppBaseComponent.builder()
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getMainLayoutResId(this));
        // Binding has to follow setContentView, because views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);

        // The view is attached before login so the presenter has something to call back into.
        mPresenter.attachView(this);

        OtherServiceManager.getInstance().syncServerTime();//同步服务器时间

        mPresenter.login(this, GBConfigManager.getInstance().getMainGameId());


        mMoneyDialog = new MoneyDialog(this);

        // INVISIBLE keeps the pager's layout space in test mode, and the title shows the fixed
        // text 测试入口 ("test entry") in place of a game name.
        if (GBApi.getInstance().isTest()) {
            vpGameList.setVisibility(View.INVISIBLE);
            tvMainTitle.setText("测试入口");
        }

        GBApi.getInstance().initAdPlatformForGame(this,GBConfigManager.getInstance().getMainGameId());


        // 监听视频播放完成消息
        RxBus.getInstance().toObservale(EventMsg.class).compose(this.<EventMsg>bindToLifecycle()).subscribe(new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                // Handles only the video-complete message, and only while isTurnTableOpen is true.
                // The tip shows only when the stored play count is exactly 5, so 4 or 6 hides it;
                // bindToLifecycle ends this subscription with the activity.
                if (msg.getMsg().equals(ADConstant.VIDEO_COMP)){
                    if (!isTurnTableOpen) return;
                    llTip.setVisibility(SPManager.getInstance().getPlayVideoTimes() == 5 ? View.VISIBLE : View.INVISIBLE);
                    refreshLottery();
                }
            }
        });

        // The lottery views start hidden, and refreshLottery later hides them again.
        hideLottery();
    }

    @OnClick({R.id.iv_money, R.id.iv_rank, R.id.iv_reward, R.id.iv_lottery,R.id.ll_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_money://提现
                // Without user info the dialog is not opened; a rate-limited toast is shown
                // instead.
                if (GBApi.getInstance().getUserInfo() == null) {
                    ToastUtil.toastLimit(this, TextConstant.NO_USER_INFO_MONEY);
                    return;
                }
                // The open action is reset from the current red-envelope type on every click, so a
                // type change since the last click is picked up.
                mMoneyDialog.setOpenAction(GBApi.getInstance().getRedEnvelopeOpType());
                mMoneyDialog.show();
                break;
            case R.id.iv_rank://排行
                GBLog.e("看排行榜");
                if (GBApi.getInstance().getUserInfo() == null) {
                    ToastUtil.toastLimit(this, TextConstant.NO_USER_INFO_RANK);
                    return;
                }
                Intent rankIntent = new Intent(MainGameActivity.this, RankActivity.class);
                // 60002 is only the request code; onActivityResult checks the result code and
                // ignores this value.
                startActivityForResult(rankIntent, 60002);
                break;
            case R.id.iv_reward://看视频拿奖励
                GBLog.e("看视频拿奖励");
                // mMainGameAdCfg is only set by fetchMainGameCfgSuc; a click before that config
                // arrives shows nothing.
                if (mMainGameAdCfg != null) {
                    // The ad is shown under the game id taken from the cached main-game ad config.
                    GBApi.getInstance().showAd(this,mMainGameAdCfg.getGameId(),ADConstant.AD_TYPE_REWARD_VIDEO);
                }

                break;

            case R.id.ll_tip:
                // 关闭提示
                llTip.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void fetchMyGameListSuccess(List<List<GBGameConfig>> gameList) {

        GameViewPagerAdapter adapter = new GameViewPagerAdapter(mContext, gameList);//构造适配器
        adapter.setOnItemClickListener(new GameGridRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, GBGameConfig data) {
                ReportManager.getInstance().reportClickEvent(data.getGameId());
                enterGame(
                        GBApi.getInstance().getGameIndex(data.getGameId()),
                        data.getGameId());

            }
        });

        // The new adapter replaces any previous one, so a repeated fetch rebuilds the pager
        // instead of adding to it.
        vpGameList.setAdapter(adapter);
    }


    @Override
    public void fetchMainGameSuccess(GBGameConfig data) {
        Glide.with(this).load(data.getIconPath()).into(ivMainGame);
        tvMainTitle.setText(data.getGameName());

        // throttleFirst passes the first tap and drops the others for 2 seconds. Taps at 0 s and
        // 1.5 s open the game once, and a tap at 2.1 s opens it again.
        RxView.clicks(btnPlay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (data != null) {
                            enterGame(
                                    GBApi.getInstance().getGameIndex(data.getGameId()),
                                    data.getGameId());

                        } else {
                            GBLog.e("主游戏配置拉取不到！");
                        }
                    }
                });
    }

    /**
     * url is whatever GBApi.getGameIndex returns for the id. Both values go to GameActivity as
     * extras, so the receiving side has to use the same two key strings.
     */
    private void enterGame(String url, String gameId) {
        // The deputy current game is switched before launch, so it already names the game being
        // opened.
        GBConfigManager.getInstance().toggleDeputyCurrGame(gameId);

        //跳转游戏
        Intent intent = new Intent(MainGameActivity.this, GameActivity.class);
        intent.putExtra("KEY_INTENT_GAME_URL", url);
        intent.putExtra("KEY_INTENT_GAME_ID", gameId);
        // The game is started for a result so that onActivityResult can restore main-game state
        // when it finishes with result code 60001.
        startActivityForResult(intent, 60000);
    }

    @Override
    public void fetchMainGameCfgSuc(GBAdConfig gameAdCfg) {
        if (gameAdCfg != null) {
            mMainGameAdCfg = gameAdCfg;
        }
    }


    @Override
    public void loginSuc(LoginResponse loginResponse) {
        // The "" prefix turns the int into text; passing a bare int to setText would be taken as a
        // string resource id.
        txtDiamNum.setText("" + loginResponse.getDiamonds());
        tvMoneyNum.setText(loginResponse.getMoney() + "元");

        mPresenter.reportShowEvent(vpGameList.getCurrentItem());//上报首次展示

        // Two cash-type checks are sent for the same user id, one with 9001 and one with 9002.
        mPresenter.checkCashType(loginResponse.getId(), 9001);
        mPresenter.checkCashType(loginResponse.getId(), 9002);

        refreshLottery();
    }


    /**
     * Starts false; the video-complete handler in onCreate returns early and touches neither the
     * tip nor the lottery while it is false.
     */
    private boolean isTurnTableOpen = false;

    @Override
    public void updateConfigComplete() {
        // The main game is made current before the list, main-game and ad-config requests are
        // issued, in that order.
        GBApi.getInstance().setCurrGameId(GBConfigManager.getInstance().getMainGameId());

        // 获取游戏列表
        mPresenter.fetchMyGameList();

        // 获取主游戏
        mPresenter.fetchMainGame();

        // 获取主游戏广告配置
        mPresenter.fetchMainGameCfg();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the labels pick up money or diamond changes made
        // elsewhere.
        if (GBApi.getInstance().getUserInfo() != null) {
            tvMoneyNum.setText(GBApi.getInstance().getUserInfo().getMoney() + "元");
            txtDiamNum.setText(GBApi.getInstance().getUserInfo().getDiamonds() + "");
            // The badge shows only when money parses to more than 0; "0.30" shows it, while "0" or
            // "0.00" hides it.
            imageView17.setVisibility(Float.valueOf(GBApi.getInstance().getUserInfo().getMoney())>0?View.VISIBLE:View.INVISIBLE);
        }else {
            imageView17.setVisibility(View.INVISIBLE);

        }

        // This block overrides what the block above set. With type 1 the icon changes and the
        // badge is hidden; with any other type the label and badge are shown, even when the money
        // check above hid the badge.
        if (GBApi.getInstance().getRedEnvelopeOpType() == 1) {
            imageView12.setImageDrawable(getResources().getDrawable(R.mipmap.main_hb));

            // For this one package name the label reads 待领取 ("to be claimed"); for every other
            // package it is hidden.
            if (AppUtil.getPackageName(this).equals("com.qm.bszdk")) {
                tvMoneyNum.setText("待领取");
            }else {
                tvMoneyNum.setVisibility(View.INVISIBLE);
            }

            imageView17.setVisibility(View.INVISIBLE);

        } else {
            imageView12.setImageDrawable(getResources().getDrawable(R.mipmap.main_money));
            tvMoneyNum.setVisibility(View.VISIBLE);
            imageView17.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.tv_lottery_num)
    TextView tvLotteryNum;
    @BindView(R.id.iv_lottery_tips)
    ImageView ivLotteryTips;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;


    /**
     * INVISIBLE keeps the four views' layout space, so hiding them does not shift the rest of the
     * screen.
     */
    private void hideLottery() {
        ivLotteryTips.setVisibility(View.INVISIBLE);
        llTip.setVisibility(View.INVISIBLE);
        ivLottery.setVisibility(View.INVISIBLE);
        tvLotteryNum.setVisibility(View.INVISIBLE);

    }


    @BindView(R.id.iv_lottery)
    ImageView ivLottery;

    public void refreshMoney() {
        // Needs GBApi user info to be present, since it is read here with no null check, unlike in
        // onResume.
        tvMoneyNum.setText(GBApi.getInstance().getUserInfo().getMoney() + "元");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 60001 triggers the work below, whatever the request code, so the 60000
        // game launch and the 60002 rank launch are handled alike.
        super.onActivityResult(requestCode, resultCode, data);

        GBLog.e("vpGameList.getCurrentItem()=" + vpGameList.getCurrentItem());

        // Order matters: the ads are destroyed for the game id that is still current, and only
        // then is the main game id restored. Swapping the steps would destroy the main game's ads
        // instead.
        if (60001 == resultCode) {//从游戏返回
            //销毁游戏广告实例
            GBAdManager.getInstance().onDestroy(GBApi.getInstance().getCurrGameId());

            /**
             * 重置 curGameId
             */
            GBApi.getInstance().setCurrGameId(GBConfigManager.getInstance().getMainGameId());

            mPresenter.reportShowEvent(vpGameList.getCurrentItem());  //游戏退出拉取界面时上报一次展示数据

            //退出游戏刷新配置
            OtherServiceManager.getInstance().fetchAppConf("all");

            //退出刷新状态
            refreshLottery();

        }

    }

    // 刷新抽奖状态
    private void refreshLottery() {
        // Its only step is hideLottery, so every refresh, whether from login, a game return or a
        // finished video, leaves the lottery views hidden.
        hideLottery();
    }


    // 摇晃动画
    public static Animation shakeAnimation(int counts) {
        // Rotates about the view's centre, with CycleInterpolator swinging the 0–15 degree range
        // between −15 and +15. With counts 3, the view swings back and forth three times every
        // 2000 ms.
        Animation rotateAnimation = new RotateAnimation(0, 15,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(counts));
        // It repeats without end, so the caller has to cancel or clear the animation to stop the
        // shake.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }


}
