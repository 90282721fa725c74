/*
 * Writes a ReportNetApi into ReportManager's `reportNetApi` field, either from a held provider or
 * through a static method that needs no injector instance.
 */
package com.zenvovo.tinygamebox.report;

import com.zenvovo.tinygamebox.service.ReportNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportManager_MembersInjector implements MembersInjector<ReportManager> {
  private final Provider<ReportNetApi> reportNetApiProvider;

  public ReportManager_MembersInjector(Provider<ReportNetApi> reportNetApiProvider) {
    this.reportNetApiProvider = reportNetApiProvider;
  }

  public static MembersInjector<ReportManager> create(
      Provider<ReportNetApi> reportNetApiProvider) {
    return new ReportManager_MembersInjector(reportNetApiProvider);
  }

  @Override
  public void injectMembers(ReportManager instance) {
    // Asks the provider for an API on every call and assigns it.
    injectReportNetApi(instance, reportNetApiProvider.get());
  }

  /**
   * Assigns whatever it is given, null included, with no check.
   */
  public static void injectReportNetApi(ReportManager instance, ReportNetApi reportNetApi) {
    instance.reportNetApi = reportNetApi;
  }
}
