package com.milavia.app.baselib.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Des : 事件总线
 * <p>
 * Events go to every subscriber of their type, synchronously on the thread that posts them (the
 * app posts from the main thread); a subscriber only receives events posted after it subscribed.
 * Subscriptions last until they are disposed.
 */
public class RxBus {

    /**
     * Volatile so the double-checked lazy init in getInstance publishes a fully built instance.
     */
    private static volatile RxBus sInstance;

    /**
     * Serialized, so posts from several threads never overlap.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        // The unlocked check keeps later calls lock-free. The second check stops two threads from
        // both creating an instance.
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件；null被忽略（否则会终止总线）
     */
    public void post(Object event) {
        if (event == null) {
            return;
        }
        mBus.onNext(event);
    }

    /**
     * 获取某一类型事件的Observable
     */
    public <T> Observable<T> toObservale(Class<T> eventType) {
        // ofType also passes subclasses of eventType and filters out every other event.
        return mBus.ofType(eventType);
    }
}
