/*
 * Dagger members injector that fills a ReferralAuditService's mContext and mApiService fields from
 * two providers; create and the constructor are equivalent.
 */
package lib.milvik.auditreferrer;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;

public final class ReferralAuditService_MembersInjector
    implements MembersInjector<ReferralAuditService> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> mApiServiceProvider;

  public ReferralAuditService_MembersInjector(
      Provider<Context> mContextProvider, Provider<ApiService> mApiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<ReferralAuditService> create(
      Provider<Context> mContextProvider, Provider<ApiService> mApiServiceProvider) {
    return new ReferralAuditService_MembersInjector(mContextProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(ReferralAuditService instance) {
    // Rejects null with a NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each provider on every injection, so whether instances are shared across
    // services depends on the providers' scopes.
    instance.mContext = mContextProvider.get();
    instance.mApiService = mApiServiceProvider.get();
  }
}
