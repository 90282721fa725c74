/*
 * Defines what a fragment-side view exposes: an RxLifecycle provider of fragment events, and the
 * fragment it belongs to.
 */
package com.milavia.app.baselib.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface BaseFragmentView {

    /**
     * Provides the lifecycle.
     */
    LifecycleProvider<FragmentEvent> getLifecycleProvider();

    /**
     * 获取上下文
     */
    BaseFragment getFragment();
}
