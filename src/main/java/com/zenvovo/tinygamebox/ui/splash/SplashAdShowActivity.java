/*
 * Shows a full-screen splash ad before the main game screen opens. onCreate hides the title and
 * action bars, asks for storage permissions, and then initialises the game box with the grant
 * result. It calls loadSplashAd whether or not permission was granted. loadSplashAd either builds
 * an ATSplashAd with this activity as its listener, or goes straight to MainGameActivity when no
 * splash id is configured. The ad callbacks post EventMsg codes on RxBus and drive the skip
 * countdown. A load error or a dismissal enters the game through enterGame, which releases the ad
 * and clears splashAd, so onDestroy does not release it again.
 */
package com.zenvovo.tinygamebox.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.milavia.app.baselib.rxbus.RxBus;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.ResourceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SplashAdShowActivity extends RxAppCompatActivity implements ATSplashAdListener {

    /**
     * Created only in loadSplashAd, and only when a splash id exists. It stays null on the
     * direct-to-game path, and enterGame sets it back to null after calling onDestory.
     */
    ATSplashAd splashAd;
    /**
     * Looked up in loadSplashAd and handed to the ad as its skip control. onAdTick makes it
     * visible and writes the countdown into it.
     */
    TextView skipView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are set before setContentView, because Android
        // requires requestWindowFeature to be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        if(getActionBar()!=null){
            getActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ResourceUtil.getSplashResource(this));

        // Both branches load the ad, so the grant result only changes the flag passed to
        // initGameBox.
        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        new RxPermissions(this).request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        GBApi.getInstance().initGameBox(this,true);
                        loadSplashAd();
                    } else {
                        GBApi.getInstance().initGameBox(this,false);
                        loadSplashAd();
                    }
                });


    }

    private void loadSplashAd(){
        // The ad platform is initialised for the main game id before any splash ad is created.
        GBApi.getInstance().initAdPlatformForGame(this, GBConfigManager.getInstance().getMainGameId());
        // Starts empty, so a missing main ad config falls into the direct-to-game branch below.
        String splashId = "";
        if (GBConfigManager.getInstance().getMainADConfig() != null) {
            splashId = GBConfigManager.getInstance().getMainADConfig().getSplashId();
        }
        FrameLayout frameLayout = findViewById(R.id.splash_ad_container);
        skipView = findViewById(R.id.splash_ad_skip);
        GBLog.e("开屏广告:"+splashId);
        // A null or empty id means no ad is shown: the game screen starts and the splash activity
        // closes at once.
        if(splashId == null || splashId.equals("")){
            startActivity(new Intent(this, MainGameActivity.class));
            finish();
        }else {
            // The ad gets the container, the skip view, the id and this activity as listener. Its
            // loading and display are then reported through the callbacks below.
            splashAd = new ATSplashAd(this, frameLayout, skipView,splashId, this, null);
        }

    }
    @Override
    public void onAdLoaded() {
        GBLog.e("onAdLoaded---------");
        RxBus.getInstance().post(new EventMsg(ADConstant.SPLASHAD_LOAD_SUC));
    }

    @Override
    public void onNoAdError(AdError adError) {
        // On a load error the game screen is started first, and the SPLASHAD_LOAD_FAIL event is
        // posted afterwards.
        GBLog.e("onNoAdError---------:" + adError.printStackTrace());
        enterGame();
        RxBus.getInstance().post(new EventMsg(ADConstant.SPLASHAD_LOAD_FAIL));
    }



    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        GBLog.e("onAdShow---------");
        RxBus.getInstance().post(new EventMsg(ADConstant.SPLASHAD_SHOW));
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        GBLog.e("onAdClick---------");
        RxBus.getInstance().post(new EventMsg(ADConstant.SPLASHAD_CLICK));
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        GBLog.e("onAdDismiss---------");
        // A dismissal takes the same enterGame route and posts the same SPLASHAD_LOAD_FAIL code as
        // a load error.
        enterGame();
        RxBus.getInstance().post(new EventMsg(ADConstant.SPLASHAD_LOAD_FAIL));
    }

    /**
     * Reached only from ad callbacks, so splashAd is expected to be set. Clearing it after
     * onDestory keeps onDestroy from calling onDestory a second time.
     */
    private void enterGame(){
        startActivity(new Intent(this, MainGameActivity.class));
        splashAd.onDestory();
        splashAd = null;
        finish();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // The remaining time in milliseconds is shown in whole seconds; for example, 4500 shows
        // "4| SKIP".
        skipView.setVisibility(View.VISIBLE);
        GBLog.e("onAdTick---------："+millisUntilFinished);
        skipView.setText(millisUntilFinished / 1000 + "| SKIP");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when enterGame has already released the ad, or when no splash id was configured.
        if(splashAd != null){
            splashAd.onDestory();
        }
    }
}
