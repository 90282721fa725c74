/*
 * Hosts an H5 game. onCreate binds the layout, reads the game URL and id from the intent, records
 * the id on GBApi, sets up ads and loads the URL. Addresses the page opens are routed by prefix to
 * one of two bridge managers; any other address loads normally. The money dialog is built once in
 * onCreate, shown by showRedPac, and dismissed before the base class detaches the presenter's
 * view.
 */
package com.zenvovo.tinygamebox.ui.game.widget;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.milavia.app.baselib.base.BaseActivity;
import com.milavia.app.baselib.utils.ToastUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBLotteryWebActionManager;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.ui.common.web.GBWebView;
import com.zenvovo.tinygamebox.ui.game.contract.GameContract;
import com.zenvovo.tinygamebox.ui.game.presenter.GamePresenter;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;
import com.zenvovo.tinygamebox.utils.GBLog;

/**
 * 游戏界面: shows the H5 game in a GBWebView and hands the bridge addresses the page opens to
 * GBWebActionManager (ymgameboxbridge://) and GBLotteryWebActionManager (ymlotterybridge://).
 */
public class GameActivity extends BaseActivity<GamePresenter> implements GameContract.View {

    /** Banner ad container. */
    public FrameLayout adviewContainer;
    /** Native ad container. */
    public FrameLayout adContainer;

    GBWebView webView;

    private MoneyDialog mMoneyDialog;

    private String gameId;

    /**
     * Null until onCreate has built the dialog.
     */
    public MoneyDialog getDialog() {
        return mMoneyDialog;
    }

    @Override
    protected void daggerInit() {
        DaggerAppBaseComponent.builder()
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs daggerInit, so mPresenter is already set when attachView is called
        // below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        webView = findViewById(R.id.web_view);
        adviewContainer = findViewById(R.id.adview_container);
        adContainer = findViewById(R.id.ad_container);
        mPresenter.attachView(this);

        String url = getIntent().getStringExtra("KEY_INTENT_GAME_URL");
        gameId = getIntent().getStringExtra("KEY_INTENT_GAME_ID");
        GBApi.getInstance().setCurrGameId(gameId);
        mMoneyDialog = new MoneyDialog(this);

        // Returning true tells the web view the address was handled and must not be loaded; false
        // lets it load as usual.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                GBLog.i("bridge url = " + url);
                if (url.startsWith("ymgameboxbridge://")) {
                    // The manager's result is returned as it is, so the manager decides whether
                    // the web view still loads a bridge address.
                    return GBWebActionManager.getInstance().handleAction(GameActivity.this, view, url, gameId);
                }
                if (url.startsWith("ymlotterybridge://")) {
                    return GBLotteryWebActionManager.getInstance().handleAction(GameActivity.this, view, url);
                }
                return false;
            }
        });

        // Ad setup runs before gotoGameSuccess starts loading the page.
        GBApi.getInstance().initAdPlatformForGame(this, gameId);
        gotoGameSuccess(url);
    }

    /**
     * The data is compared with the string "1" through equals, so null or non-string data leaves
     * the op type unchanged.
     */
    public void showRedPac(EventMsg msg) {
        GBLog.i("showRedPac " + msg.getMsg() + " " + msg.getData());
        // When no user is stored, the type is not updated, but the dialog is still shown.
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        // Type 1: the page awards an envelope, which waits to be opened here or on the home screen.
        if (userInfo != null && "1".equals(msg.getData())) {
            userInfo.setRedEnvelopeOpType(1);
        }
        mMoneyDialog.setOpenAction(GBApi.getInstance().getRedEnvelopeOpType());
        mMoneyDialog.show();
    }

    /** Releases the ad views, which the main game's ad platform shares with the home screen. */
    public void removeAdView() {
        // Empties both layout containers. The dialog's own ad container can be null, so it is
        // checked first.
        adviewContainer.removeAllViews();
        adContainer.removeAllViews();
        if (mMoneyDialog.adContainer != null) {
            mMoneyDialog.adContainer.removeAllViews();
        }
    }

    @Override
    public void gotoGameSuccess(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void gotoGameFail(String msg) {
        // toastLimit drops the same message if it is repeated within 2000 ms.
        ToastUtil.toastLimit(this, msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first, while the activity's window still exists. super.onDestroy
        // then detaches the presenter's view.
        if (mMoneyDialog.isShowing()) {
            mMoneyDialog.dismiss();
        }
        super.onDestroy();
    }
}
