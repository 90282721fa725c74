/*
 * Fills the package-visible gameNetApi field of an existing RankPresenter. The value comes either
 * from the held provider in injectMembers or directly from the static injectGameNetApi, which the
 * factory also calls.
 */
package com.zenvovo.tinygamebox.ui.rank.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankPresenter_MembersInjector implements MembersInjector<RankPresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  public RankPresenter_MembersInjector(Provider<GameNetApi> gameNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
  }

  public static MembersInjector<RankPresenter> create(Provider<GameNetApi> gameNetApiProvider) {
    return new RankPresenter_MembersInjector(gameNetApiProvider);
  }

  @Override
  public void injectMembers(RankPresenter instance) {
    injectGameNetApi(instance, gameNetApiProvider.get());
  }

  public static void injectGameNetApi(RankPresenter instance, GameNetApi gameNetApi) {
    // Writes the field directly, which compiles because the field is package-private and this
    // class shares the presenter's package.
    instance.gameNetApi = gameNetApi;
  }
}
