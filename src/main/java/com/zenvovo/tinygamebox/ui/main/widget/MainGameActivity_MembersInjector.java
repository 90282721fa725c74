/*
 * Gets a presenter from the provider on each injectMembers call and hands it to BaseActivity's
 * injector for the activity's mPresenter field. Because get runs on every call, injecting twice
 * may give a different presenter, depending on the provider's scope.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import com.milavia.app.baselib.base.BaseActivity_MembersInjector;
import com.zenvovo.tinygamebox.ui.main.presenter.MainGamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainGameActivity_MembersInjector
        implements MembersInjector<MainGameActivity> {
    private final Provider<MainGamePresenter> mPresenterProvider;


    public MainGameActivity_MembersInjector(Provider<MainGamePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MainGameActivity> create(
            Provider<MainGamePresenter> mPresenterProvider) {
        return new MainGameActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MainGameActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }

}
