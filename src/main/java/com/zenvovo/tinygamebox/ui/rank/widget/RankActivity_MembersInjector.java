/*
 * Injects a RankActivity by taking a presenter from the provider and storing it as mPresenter
 * through the base activity's injector. Each injectMembers call asks the provider again.
 */
package com.zenvovo.tinygamebox.ui.rank.widget;

import com.milavia.app.baselib.base.BaseActivity_MembersInjector;
import com.zenvovo.tinygamebox.ui.rank.presenter.RankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankActivity_MembersInjector implements MembersInjector<RankActivity> {
  private final Provider<RankPresenter> mPresenterProvider;

  public RankActivity_MembersInjector(Provider<RankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RankActivity> create(Provider<RankPresenter> mPresenterProvider) {
    return new RankActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
