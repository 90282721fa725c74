package com.milavia.app.baselib.net;

import android.util.Log;

import com.milavia.app.baselib.base.BaseResponse;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Des : 网络请求回调，按返回的code分发到onSuccess / onFail
 * <p>
 * A response whose code is {@link #SUCCESS_CODE} goes to onSuccess, any other to onFail. A
 * transport error (no connection, HTTP error status, unparsable body) also goes to onFail, with a
 * response built here: code {@link #ERROR_CODE}, the error as message and no data. onComplete runs
 * once at the end of either path, so it can be used to hide a loading view; it does not run when
 * the subscription is disposed.
 **/
public abstract class HttpSubscriber<T extends BaseResponse<?>> extends DisposableSubscriber<T> {

    private static final String TAG = "HttpSubscriber";

    /**
     * 成功状态码
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * 网络异常等本地错误的状态码
     */
    public static final int ERROR_CODE = -1;

    /**
     * 请求成功（code为SUCCESS_CODE）
     */
    public abstract void onSuccess(T response);

    /**
     * 请求失败：服务端返回的失败code，或网络异常（code为ERROR_CODE，data为null）
     */
    public abstract void onFail(T response);

    @Override
    public void onNext(T response) {
        // RxJava 2 never delivers null items, so response is not null here.
        if (response.getCode() == SUCCESS_CODE) {
            onSuccess(response);
        } else {
            // Logged before onFail, so the log still shows the failure if onFail throws.
            Log.e(TAG, "request failed: code=" + response.getCode() + ", message=" + response.getMessage());
            onFail(response);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(Throwable e) {
        Log.e(TAG, "request error", e);
        // Built here because there is no server reply to pass on. data stays null, since
        // BaseResponse has no setter for it.
        BaseResponse<Object> response = new BaseResponse<>();
        response.setCode(ERROR_CODE);
        response.setMessage(errorMessage(e));
        // T is BaseResponse<X> for every caller, so the plain envelope fits it; a subscriber typed
        // on a subclass of BaseResponse would get a ClassCastException here.
        onFail((T) response);
        // Called by hand: a Reactive Streams source ends with either onError or onComplete, never
        // both. Without this call, onComplete would not run on the error path.
        onComplete();
    }

    /**
     * Empty by default, so subclasses override it only when they need an end hook.
     */
    @Override
    public void onComplete() {
    }

    /**
     * The error's own message (an HTTP error status reads e.g. "HTTP 500 Server Error"), or its
     * class name when it has none.
     */
    private static String errorMessage(Throwable e) {
        String message = e.getMessage();
        // An IOException with no message, for example, yields "IOException".
        return message == null || message.isEmpty() ? e.getClass().getSimpleName() : message;
    }
}
