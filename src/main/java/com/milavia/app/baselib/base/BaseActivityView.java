package com.milavia.app.baselib.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Des : View层基类接口
 **/
public interface BaseActivityView {

    /**
     * Provides the lifecycle.
     */
    LifecycleProvider<ActivityEvent> getLifecycleProvider();

    /**
     * 获取上下文
     */
    BaseActivity getActivity();

}
