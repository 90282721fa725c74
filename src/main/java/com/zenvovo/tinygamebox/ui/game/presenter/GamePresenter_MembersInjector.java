/*
 * Sets GamePresenter's gameNetApi on an existing instance: injectMembers takes a value from the
 * stored provider on each call, while the static injectGameNetApi assigns a given value directly,
 * which the factory uses after construction.
 */
package com.zenvovo.tinygamebox.ui.game.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePresenter_MembersInjector implements MembersInjector<GamePresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  public GamePresenter_MembersInjector(Provider<GameNetApi> gameNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
  }

  public static MembersInjector<GamePresenter> create(Provider<GameNetApi> gameNetApiProvider) {
    return new GamePresenter_MembersInjector(gameNetApiProvider);
  }

  @Override
  public void injectMembers(GamePresenter instance) {
    injectGameNetApi(instance, gameNetApiProvider.get());
  }

  public static void injectGameNetApi(GamePresenter instance, GameNetApi gameNetApi) {
    instance.gameNetApi = gameNetApi;
  }
}
