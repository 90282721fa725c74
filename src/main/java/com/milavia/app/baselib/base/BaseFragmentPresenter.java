/*
 * Keeps the fragment view a presenter reports to, set by attachView and cleared by destroyView.
 */
package com.milavia.app.baselib.base;

/**
 * Des : Fragment的Presenter基类
 **/
public class BaseFragmentPresenter<V extends BaseFragmentView> {

    /**
     * View层对象
     */
    public V mView;

    /**
     * 初始化View层对象
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 销毁View层对象
     */
    public void destroyView() {
        // Callbacks that arrive after this must check mView for null.
        mView = null;
    }

}
