/*
 * Fills AppUpdateManager's two injected network fields. It keeps one Provider per field, and
 * injectMembers asks each one for a value and passes it to a static inject method. That method
 * writes the value straight into the package-visible field, which needs this class to sit in
 * AppUpdateManager's package. create is a static factory equal to the constructor.
 */
package com.zenvovo.tinygamebox.utils;

import com.zenvovo.tinygamebox.service.AppVersionNetApi;
import com.zenvovo.tinygamebox.service.DownloadNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateManager_MembersInjector implements MembersInjector<AppUpdateManager> {
  private final Provider<AppVersionNetApi> appVersionNetApiProvider;

  private final Provider<DownloadNetApi> downloadNetApiProvider;

  public AppUpdateManager_MembersInjector(
      Provider<AppVersionNetApi> appVersionNetApiProvider,
      Provider<DownloadNetApi> downloadNetApiProvider) {
    this.appVersionNetApiProvider = appVersionNetApiProvider;
    this.downloadNetApiProvider = downloadNetApiProvider;
  }

  public static MembersInjector<AppUpdateManager> create(
      Provider<AppVersionNetApi> appVersionNetApiProvider,
      Provider<DownloadNetApi> downloadNetApiProvider) {
    return new AppUpdateManager_MembersInjector(appVersionNetApiProvider, downloadNetApiProvider);
  }

  @Override
  public void injectMembers(AppUpdateManager instance) {
    // Each call takes a value from each provider, and whether it is a shared object depends on the
    // provider's binding.
    injectAppVersionNetApi(instance, appVersionNetApiProvider.get());
    injectDownloadNetApi(instance, downloadNetApiProvider.get());
  }

  public static void injectAppVersionNetApi(
      AppUpdateManager instance, AppVersionNetApi appVersionNetApi) {
    instance.appVersionNetApi = appVersionNetApi;
  }

  public static void injectDownloadNetApi(
      AppUpdateManager instance, DownloadNetApi downloadNetApi) {
    instance.downloadNetApi = downloadNetApi;
  }
}
