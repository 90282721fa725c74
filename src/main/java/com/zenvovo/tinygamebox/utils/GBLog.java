/*
 * Wraps android.util.Log so that every level logs under one tag with a fixed prefix, and returns
 * early when printing is switched off.
 */
package com.zenvovo.tinygamebox.utils;

import android.util.Log;

public class GBLog {

    private static String TAG = "GB_LOG";
    /**
     * Checked by each of the six methods; it is private and initialized to true.
     */
    private static boolean isPrintLog = true;

    public static void e(String log){
        if(!isPrintLog)
            return;
        Log.e(TAG, "-----GB_LOG-----:" + log);
    }

    public static void d(String log){
        if(!isPrintLog)
            return;
        Log.d(TAG, "-----GB_LOG-----:" + log);
    }

    public static void i(String log){
        if(!isPrintLog)
            return;
        Log.i(TAG, "-----GB_LOG-----:" + log);
    }

    public static void v(String log){
        if(!isPrintLog)
            return;
        Log.v(TAG, "-----GB_LOG-----:" + log);
    }

    public static void w(String log){
        if(!isPrintLog)
            return;
        Log.w(TAG, "-----GB_LOG-----:" + log);
    }

    public static void wtf(String log){
        if(!isPrintLog)
            return;
        Log.wtf(TAG, "-----GB_LOG-----:" + log);
    }
}
