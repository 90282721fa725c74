package com.zenvovo.tinygamebox.service.helper;

import com.zenvovo.tinygamebox.utils.GBLog;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for rank server requests: a reply with code 0 goes to onSuccess, any other code to
 * onFail. Network and parse errors are only logged.
 */
public abstract class MpHttpSubscriber<T extends MpBaseResponse<?>> extends DisposableSubscriber<T> {

    private static final int CODE_SUCCESS = 0;

    @Override
    public void onNext(T response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response);
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors reach neither onSuccess nor onFail, and onComplete does not run, so callers get
        // no callback at all.
        GBLog.e("MpHttpSubscriber onError: " + e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFail(T response);
}
