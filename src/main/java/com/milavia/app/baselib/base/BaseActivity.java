package com.milavia.app.baselib.base;

import android.app.Activity;
import android.os.Bundle;

import com.milavia.app.baselib.dagger.AppComponent;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Inject;

/**
 * Des : Activity基类
 * <p>
 * Injects the presenter through {@link #daggerInit()} in onCreate, so a subclass can use
 * mPresenter right after super.onCreate. Subclasses attach the view themselves; this class
 * detaches it in onDestroy.
 **/
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseActivityView {

    /**
     * Presenter层对象，由daggerInit注入（BaseActivity_MembersInjector）
     */
    @Inject
    protected T mPresenter;

    /**
     * 上下文，即当前Activity
     */
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before daggerInit, so code that runs during injection can already read mContext.
        mContext = this;
        daggerInit();
    }

    /**
     * Dagger注入，在onCreate中调用，之后mPresenter可用
     */
    protected abstract void daggerInit();

    /**
     * 获取全局的AppComponent
     */
    protected AppComponent getAppComponent() {
        // Returns null when called before BaseApplication.onCreate has built the component.
        return BaseApplication.getAppComponent();
    }

    @Override
    public LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        // Presenters call bindToLifecycle on this, so their requests end with this activity's
        // lifecycle.
        return this;
    }

    @Override
    public BaseActivity<T> getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // super first: it emits DESTROY, so requests bound to the lifecycle are cut off while the
        // view is still attached; the presenter lets go of the view afterwards.
        super.onDestroy();
        // Stays null if daggerInit did not inject it, or if onCreate failed before injection.
        if (mPresenter != null) {
            mPresenter.destroyView();
        }
    }
}
