/*
 * Fills the job service's two @Inject fields from Dagger providers. injectMembers sets both fields
 * after rejecting a null instance, while each static helper sets one field. create only wraps the
 * two providers.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;

public final class ChatWindowDataAuditJobService_MembersInjector implements MembersInjector<ChatWindowDataAuditJobService> {
  public final Provider<Context> mContextProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public ChatWindowDataAuditJobService_MembersInjector(Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<ChatWindowDataAuditJobService> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new ChatWindowDataAuditJobService_MembersInjector(
        mContextProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(ChatWindowDataAuditJobService instance) {
    if (instance == null) {
      // A null instance fails at once, before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call returns whatever the provider is bound to give, either a new object or a
    // shared one.
    instance.context = mContextProvider.get();
    instance.apiService = mApiServiceProvider.get();
  }

  public static void injectMContext(ChatWindowDataAuditJobService instance,
      Provider<Context> mContextProvider) {
    instance.context = mContextProvider.get();
  }

  public static void injectMApiService(ChatWindowDataAuditJobService instance,
      Provider<ApiService> mApiServiceProvider) {
    instance.apiService = mApiServiceProvider.get();
  }
}
