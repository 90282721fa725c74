/*
 * Runs app-wide startup once when the process is created. It initializes shared preferences and
 * records the channel code, then starts the X5 web engine with a callback that only logs whether
 * its core loaded. It switches off GBApi test mode before initializing the game box, sends an
 * activation report, and sets up Bytedance AppLog with a config chosen by package name.
 */
package com.zenvovo.tinygamebox;

import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.milavia.app.baselib.base.BaseApplication;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.tencent.smtt.sdk.QbSdk;

public class TGApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SPManager.getInstance().init(this,null);
        AppUtil.setChannelCode(this);
        initX5();
        // Test mode is set before initGameBox runs.
        GBApi.getInstance().setTest( false);
        GBApi.getInstance().initGameBox(this,false);
        ReportManager.getInstance().reportActivatedEvent();
        initBytedanceApplog();
        ATSDK.setNetworkLogDebug(false);
    }

    private void initX5() {

        // The X5 callback only logs the load result; onCoreInitFinished does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5CoreLoaded) {
                //x5內核初始化完成的回調，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。

                Log.d("app"," onViewInitFinished is "+ x5CoreLoaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.initX5Environment(getApplicationContext(),cb);

    }

    private void initBytedanceApplog(){
            InitConfig config=null;
        // Each of the four known package names selects its own AppLog id and channel string; any
        // other package leaves config null.
        if("com.qm.xxfkcq".equals(AppUtil.getPackageName(this))){
             config = new InitConfig("YOUR_APPLOG_APP_ID_XXFKCQ","xxfkcq");
        }else if("com.qm.xxxcjh".equals(AppUtil.getPackageName(this))){
            config = new InitConfig("YOUR_APPLOG_APP_ID_XXXCJH","xxxcjh");
        }else if("com.qm.zjxmpp".equals(AppUtil.getPackageName(this))){
            config = new InitConfig("YOUR_APPLOG_APP_ID_ZJXMPP","zjxmpp");
        }else if("com.qm.bszdk".equals(AppUtil.getPackageName(this))) {
            config = new InitConfig("YOUR_APPLOG_APP_ID_BSZDK","bszdk");
        }

        config.setUriConfig(0);
        AppLog.setEnableLog(true);
        config.setEnablePlay(true);

        // AppLog is started only after the config options above have been applied.
        AppLog.init(this, config);
    }
}
