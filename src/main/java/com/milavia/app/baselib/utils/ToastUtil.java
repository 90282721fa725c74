package com.milavia.app.baselib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Des : Toast工具
 * <p>
 * Toasts are shown with the application context and always on the main thread, so these may be
 * called from any thread. A null context or an empty text shows nothing.
 */
public class ToastUtil {

    /**
     * toastLimit drops the same text again within this many milliseconds.
     */
    private static final long LIMIT_INTERVAL = 2000;

    private static String sLastLimitText;

    private static long sLastLimitTime;

    /**
     * 短Toast，2秒内重复的相同内容不再显示
     */
    public static void toastLimit(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or stretch the
        // window.
        long now = SystemClock.elapsedRealtime();
        // The lock makes checking and updating the text and time one step across threads.
        synchronized (ToastUtil.class) {
            // Example: "A" shown at 10000 ms is dropped again at 11500 and shown at 12100. A
            // dropped call does not move the window. A different text starts a new one.
            if (text.equals(sLastLimitText) && now - sLastLimitTime < LIMIT_INTERVAL) {
                return;
            }
            sLastLimitText = text;
            sLastLimitTime = now;
        }
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 长Toast
     */
    public static void toastLong(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String text, final int duration) {
        // The application context outlives the caller's activity, so a toast posted later does not
        // use a finished screen.
        Context appContext = context.getApplicationContext();
        // A context with no application context is used as is.
        final Context toastContext = appContext != null ? appContext : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(toastContext, text, duration).show();
        } else {
            // Toasts may only be shown from a thread with a looper, so other threads post to the
            // main one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(toastContext, text, duration).show();
                }
            });
        }
    }
}
