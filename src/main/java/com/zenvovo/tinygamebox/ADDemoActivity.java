/*
 * A demo screen for ads. It binds its buttons and ad containers with ButterKnife, registers itself
 * with the AdManager singleton, and sends each of five button clicks to a matching AdManager load
 * or show call.
 */
package com.zenvovo.tinygamebox;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvovo.tinygamebox.ad.AdManager;

public class ADDemoActivity extends AppCompatActivity {


    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;
    @BindView(R.id.layout_exporess_ad)
    FrameLayout layouExporessAd;
    @BindView(R.id.layout_banner_ad)
    FrameLayout layoutBannerAd;
    @BindView(R.id.express)
    Button express;
    @BindView(R.id.banner)
    Button banner;
    @BindView(R.id.reward)
    Button button;
    @BindView(R.id.interaction)
    Button interaction;
    @BindView(R.id.splash)
    Button splash;
    @BindView(R.id.layout_splash)
    FrameLayout layoutSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addemo);
        // This must follow setContentView, because binding looks up each id in the inflated layout
        // and fails if a required view is missing.
        ButterKnife.bind(this);
        // The activity is handed to AdManager here, before any button can be clicked and trigger a
        // load.
        AdManager.getInstance().setAdNative(this);

    }

    @OnClick({R.id.reward, R.id.express, R.id.banner, R.id.interaction, R.id.splash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The express and banner cases pass in the container the ad should fill; the reward
            // and interaction cases pass none.
            case R.id.express:
                AdManager.getInstance().loadNativeExpressAd(100, 100, layouExporessAd);
                break;
            case R.id.banner:
                AdManager.getInstance().loadBannerAd(layoutBannerAd);
                break;
            case R.id.reward:
                AdManager.getInstance().showRewardAd();
                break;
            case R.id.interaction:
                AdManager.getInstance().loadInteractionAd(280, 450);
                break;
            case R.id.splash:
                AdManager.getInstance().showSplash(layoutSplash);
                break;
            // Only the five ids listed in the annotation are routed here, so this branch does
            // nothing in practice.
            default:
                break;
        }
    }
}
