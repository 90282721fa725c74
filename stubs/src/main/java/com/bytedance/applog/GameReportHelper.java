// Stand-in for the ByteDance AppLog analytics SDK's GameReportHelper: events are only logged.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    private GameReportHelper() {}

    public static void onEventPurchase(String contentType, String contentName, String contentId,
                                       int contentNum, String paymentChannel, String currency,
                                       boolean isSuccess, int currencyAmount) {
        Log.i("GameReportHelper", "purchase " + contentType + "/" + contentName + "/" + contentId
                + " x" + contentNum + " " + paymentChannel + " " + currencyAmount + " " + currency
                + " success=" + isSuccess);
    }
}
