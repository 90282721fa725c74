// Stand-in for the ByteDance AppLog analytics SDK's AppLog: init only logs with android.util.Log.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private AppLog() {}

    public static void setEnableLog(boolean enable) {
        Log.i("AppLog", "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init appId=" + config.appId + " channel=" + config.channel);
    }
}
