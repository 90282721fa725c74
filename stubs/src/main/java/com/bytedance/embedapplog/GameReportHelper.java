// Stand-in for the ByteDance embedded AppLog analytics SDK's GameReportHelper: events are only logged.
package com.bytedance.embedapplog;

import android.util.Log;

public class GameReportHelper {
    private GameReportHelper() {}

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i("GameReportHelper", "register " + method + " success=" + isSuccess);
    }
}
