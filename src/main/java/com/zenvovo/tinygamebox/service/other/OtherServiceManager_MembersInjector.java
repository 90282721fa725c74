/*
 * Sets OtherServiceManager's otherNetApi from a Provider. injectMembers asks the provider for an
 * instance on each call and passes it to the static injectOtherNetApi; create wraps a provider in
 * a new injector.
 */
package com.zenvovo.tinygamebox.service.other;

import com.zenvovo.tinygamebox.service.OtherNetApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherServiceManager_MembersInjector implements MembersInjector<OtherServiceManager> {
    private final Provider<OtherNetApi> otherNetApiProvider;

    public OtherServiceManager_MembersInjector(Provider<OtherNetApi> otherNetApiProvider) {
        this.otherNetApiProvider = otherNetApiProvider;
    }

    @Override
    public void injectMembers(OtherServiceManager instance) {
        injectOtherNetApi(instance, otherNetApiProvider.get());
    }

    public static MembersInjector<OtherServiceManager> create(Provider<OtherNetApi> otherNetApiProvider) {
        return new OtherServiceManager_MembersInjector(otherNetApiProvider);
    }

    /**
     * Writes the package-private field directly, so that field must stay non-private and in this
     * package.
     */
    public static void injectOtherNetApi(OtherServiceManager instance, OtherNetApi otherNetApi) {
        instance.otherNetApi = otherNetApi;
    }
}
