/*
 * Fills the audit service's two @Inject fields from Dagger providers. injectMembers sets both
 * context and apiService after rejecting a null instance. The static helpers each set a single
 * field, and create only wraps the providers.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;

public final class ChatWindowDataAuditService_MembersInjector implements MembersInjector<ChatWindowDataAuditService> {
  public final Provider<Context> mContextProvider;

  public final Provider<ApiService> mApiServiceProvider;

  public ChatWindowDataAuditService_MembersInjector(Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.mApiServiceProvider = mApiServiceProvider;
  }

  public static MembersInjector<ChatWindowDataAuditService> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> mApiServiceProvider) {
    return new ChatWindowDataAuditService_MembersInjector(mContextProvider, mApiServiceProvider);
  }

  @Override
  public void injectMembers(ChatWindowDataAuditService instance) {
    if (instance == null) {
      // A null instance fails at once, before either provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own provider get call, so the provider's binding decides whether the
    // object is new or shared.
    instance.context = mContextProvider.get();
    instance.apiService = mApiServiceProvider.get();
  }

  public static void injectMContext(ChatWindowDataAuditService instance,
      Provider<Context> mContextProvider) {
    instance.context = mContextProvider.get();
  }

  public static void injectMApiService(ChatWindowDataAuditService instance,
      Provider<ApiService> mApiServiceProvider) {
    instance.apiService = mApiServiceProvider.get();
  }
}
