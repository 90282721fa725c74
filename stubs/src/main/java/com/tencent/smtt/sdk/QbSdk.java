// Stand-in for the Tencent X5 web SDK's QbSdk: the X5 core never loads, so initX5Environment
// reports onCoreInitFinished then onViewInitFinished(false) (posted to the main thread) and the
// app stays on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    private QbSdk() {}

    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
