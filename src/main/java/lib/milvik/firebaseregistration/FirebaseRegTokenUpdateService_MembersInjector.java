/*
 * Fills the three injectable fields of FirebaseRegTokenUpdateService: context, API service and
 * PrefManager. injectMembers sets all three from the providers stored at construction. The static
 * inject methods each set one field from a provider passed in.
 */
package lib.milvik.firebaseregistration;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;
import lib.milvik.utils.PrefManager;

public final class FirebaseRegTokenUpdateService_MembersInjector
    implements MembersInjector<FirebaseRegTokenUpdateService> {
  public final Provider<Context> mContextProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public FirebaseRegTokenUpdateService_MembersInjector(Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider, Provider<PrefManager> prefManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mApiServiceProvider = mApiServiceProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FirebaseRegTokenUpdateService> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new FirebaseRegTokenUpdateService_MembersInjector(mContextProvider, mApiServiceProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(FirebaseRegTokenUpdateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
    instance.mApiService = mApiServiceProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }

  /**
   * Each static helper calls get() on the provider it receives and writes the result directly,
   * with no null check on instance, so a null instance throws NullPointerException at the field
   * write.
   */
  public static void injectMContext(FirebaseRegTokenUpdateService instance,
      Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMApiService(FirebaseRegTokenUpdateService instance,
      Provider<ApiService> mApiServiceProvider) {
    instance.mApiService = mApiServiceProvider.get();
  }

  /**
   * Follows the same pattern as injectMContext for prefManager, the field that onNext in the
   * service uses to clear the update flag.
   */
  public static void injectPrefManager(FirebaseRegTokenUpdateService instance,
      Provider<PrefManager> prefManagerProvider) {
    instance.prefManager = prefManagerProvider.get();
  }
}
