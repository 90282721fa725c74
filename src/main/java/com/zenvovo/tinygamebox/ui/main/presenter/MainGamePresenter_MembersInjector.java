/*
 * Fills the two @Inject fields of an existing MainGamePresenter. injectMembers asks each provider
 * for one value per call and assigns it through the static setters, which the factory also uses.
 * The setters write the package-visible fields directly, so this class must stay in the
 * presenter's package.
 */
package com.zenvovo.tinygamebox.ui.main.presenter;

import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.LoginNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainGamePresenter_MembersInjector implements MembersInjector<MainGamePresenter> {
  private final Provider<GameNetApi> gameNetApiProvider;

  private final Provider<LoginNetApi> loginNetApiProvider;

  public MainGamePresenter_MembersInjector(
      Provider<GameNetApi> gameNetApiProvider, Provider<LoginNetApi> loginNetApiProvider) {
    this.gameNetApiProvider = gameNetApiProvider;
    this.loginNetApiProvider = loginNetApiProvider;
  }

  public static MembersInjector<MainGamePresenter> create(
      Provider<GameNetApi> gameNetApiProvider, Provider<LoginNetApi> loginNetApiProvider) {
    return new MainGamePresenter_MembersInjector(gameNetApiProvider, loginNetApiProvider);
  }

  @Override
  public void injectMembers(MainGamePresenter instance) {
    injectGameNetApi(instance, gameNetApiProvider.get());
    injectLoginNetApi(instance, loginNetApiProvider.get());
  }

  public static void injectGameNetApi(MainGamePresenter instance, GameNetApi gameNetApi) {
    instance.gameNetApi = gameNetApi;
  }

  public static void injectLoginNetApi(MainGamePresenter instance, LoginNetApi loginNetApi) {
    instance.loginNetApi = loginNetApi;
  }
}
