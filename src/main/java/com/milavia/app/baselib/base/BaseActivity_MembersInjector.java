/*
 * Sets the presenter field of a BaseActivity. injectMembers asks the provider for a presenter on
 * each call and stores it through injectMPresenter, which a component can also call directly with
 * a presenter it already holds.
 */
package com.milavia.app.baselib.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // A fresh get() is made per injection, so the provider's binding decides whether activities
    // share one presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance,
      T mPresenter) {
    // The protected field can be written directly because this class is in the same package as
    // BaseActivity.
    instance.mPresenter = mPresenter;
  }
}
