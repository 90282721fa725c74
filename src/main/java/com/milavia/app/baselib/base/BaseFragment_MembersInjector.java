/*
 * Sets the presenter on a fragment: injectMembers takes a fresh value from the provider and passes
 * it to the static setter, which writes mPresenter directly.
 */
package com.milavia.app.baselib.base;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector<T extends BaseFragmentPresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseFragmentPresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseFragmentPresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    // The field is written directly, so mPresenter in BaseFragment must stay non-private and
    // reachable from this package.
    instance.mPresenter = mPresenter;
  }
}
