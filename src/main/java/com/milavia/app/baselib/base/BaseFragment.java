package com.milavia.app.baselib.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxFragment;

import javax.inject.Inject;

/**
 * Des : Fragment基类
 * <p>
 * RxLifecycle's RxFragment publishes the fragment's lifecycle events, so presenters can bind
 * requests to it. mPresenter is set by BaseFragment_MembersInjector; the view is detached from it
 * in onDestroy.
 **/
@SuppressWarnings("deprecation")
public abstract class BaseFragment<T extends BaseFragmentPresenter> extends RxFragment implements BaseFragmentView {

    /**
     * Presenter层对象
     */
    @Inject
    protected T mPresenter;

    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        // Presenters bind their requests to this fragment's events through bindToLifecycle.
        return this;
    }

    @Override
    public BaseFragment<T> getFragment() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Super first, as in BaseActivity: DESTROY is emitted before the presenter lets go of the
        // view.
        super.onDestroy();
        // Null when the fragment was never injected.
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
    }
}
