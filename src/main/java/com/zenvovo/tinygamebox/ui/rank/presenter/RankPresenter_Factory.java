/*
 * Dagger factory for RankPresenter. get builds a presenter with the no-argument constructor, then
 * sets its GameNetApi field through the members injector, asking the provider for a value on each
 * call.
 */
package com.zenvovo.tinygamebox.ui.rank.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankPresenter_Factory implements Factory<RankPresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  public RankPresenter_Factory(Provider<GameNetApi> gameNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
  }

  @Override
  public RankPresenter get() {
    return provideInstance(gameNetApiProvider);
  }

  public static RankPresenter provideInstance(Provider<GameNetApi> gameNetApiProvider) {
    RankPresenter instance = new RankPresenter();
    RankPresenter_MembersInjector.injectGameNetApi(instance, gameNetApiProvider.get());
    return instance;
  }

  public static RankPresenter_Factory create(Provider<GameNetApi> gameNetApiProvider) {
    return new RankPresenter_Factory(gameNetApiProvider);
  }

  /**
   * Builds a presenter without setting GameNetApi, so that field stays null until something
   * injects it.
   */
  public static RankPresenter newRankPresenter() {
    return new RankPresenter();
  }
}
