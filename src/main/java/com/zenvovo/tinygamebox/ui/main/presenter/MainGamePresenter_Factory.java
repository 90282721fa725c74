/*
 * Creates MainGamePresenter instances for Dagger. get() builds a presenter with the no-argument
 * constructor, then sets gameNetApi and loginNetApi from the providers through
 * MainGamePresenter_MembersInjector's static setters. Each get() makes a new presenter and asks
 * both providers for a value.
 */
package com.zenvovo.tinygamebox.ui.main.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.LoginNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainGamePresenter_Factory implements Factory<MainGamePresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  private final Provider<LoginNetApi> loginNetApiProvider;

  public MainGamePresenter_Factory(
      Provider<GameNetApi> gameNetApiProvider, Provider<LoginNetApi> loginNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
    this.loginNetApiProvider = loginNetApiProvider;
  }

  @Override
  public MainGamePresenter get() {
    return provideInstance(gameNetApiProvider, loginNetApiProvider);
  }

  public static MainGamePresenter provideInstance(
      Provider<GameNetApi> gameNetApiProvider, Provider<LoginNetApi> loginNetApiProvider) {
    // The fields are set after construction, so the constructor itself never sees either API.
    MainGamePresenter instance = new MainGamePresenter();
    MainGamePresenter_MembersInjector.injectGameNetApi(instance, gameNetApiProvider.get());
    MainGamePresenter_MembersInjector.injectLoginNetApi(instance, loginNetApiProvider.get());
    return instance;
  }

  public static MainGamePresenter_Factory create(
      Provider<GameNetApi> gameNetApiProvider, Provider<LoginNetApi> loginNetApiProvider) {
    return new MainGamePresenter_Factory(gameNetApiProvider, loginNetApiProvider);
  }

  /**
   * Returns a presenter whose gameNetApi and loginNetApi are still unset.
   */
  public static MainGamePresenter newMainGamePresenter() {
    return new MainGamePresenter();
  }
}
