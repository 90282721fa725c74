package com.zenvovo.tinygamebox.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its callback only weakly, so pending messages do not keep the
 * owner (e.g. an Activity) alive; messages arriving after the owner is gone are dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<Handler.Callback> mCallback;

    public WeakHandler(Handler.Callback callback) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
        // The owner must keep its own strong reference to callback; one held only here can be
        // collected at any time and its messages dropped.
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = mCallback.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
