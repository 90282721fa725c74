/*
 * Dagger factory for GamePresenter: each get() builds a new instance with the no-argument
 * constructor and then injects a GameNetApi taken from the provider, so this class caches nothing.
 * create wraps a provider, and newGamePresenter returns an instance with no injection.
 */
package com.zenvovo.tinygamebox.ui.game.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  public GamePresenter_Factory(Provider<GameNetApi> gameNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
  }

  @Override
  public GamePresenter get() {
    return provideInstance(gameNetApiProvider);
  }

  public static GamePresenter provideInstance(Provider<GameNetApi> gameNetApiProvider) {
    GamePresenter instance = new GamePresenter();
    // The provider is asked once per presenter, so whether instances share one GameNetApi depends
    // on the provider's scope.
    GamePresenter_MembersInjector.injectGameNetApi(instance, gameNetApiProvider.get());
    return instance;
  }

  public static GamePresenter_Factory create(Provider<GameNetApi> gameNetApiProvider) {
    return new GamePresenter_Factory(gameNetApiProvider);
  }

  public static GamePresenter newGamePresenter() {
    return new GamePresenter();
  }
}
