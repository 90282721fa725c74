/*
 * Offers one reusable transformer that runs a Flowable's upstream work on the io scheduler and
 * delivers its results on the Android main thread.
 */
package com.milavia.app.baselib.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Des : Rx线程切换
 */
public class RxHelper {

    /**
     * 在io线程执行，在主线程回调；用法：flowable.compose(RxHelper.io_main())
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn moves the subscription and request to io. observeOn moves every
                // emission, errors included, to the main thread, so subscribers may touch views.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
