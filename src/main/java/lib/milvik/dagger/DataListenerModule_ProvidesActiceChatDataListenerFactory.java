/*
 * Supplies ActiveChatContract.DataListener by passing the ApiService from apiServiceProvider to
 * DataListenerModule.provideActiveChatDataListener. It returns the resulting ActiveChatDataservice
 * after a null check.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatContract;

public final class DataListenerModule_ProvidesActiceChatDataListenerFactory implements Factory<ActiveChatContract.DataListener> {
  public final DataListenerModule module;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesActiceChatDataListenerFactory(
      DataListenerModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ActiveChatContract.DataListener get() {
    // The provider is consulted on every get, so a new listener is built each time. A null from
    // the module raises a NullPointerException with the stated message instead of reaching the
    // injected class.
    return Preconditions.checkNotNull(
        module.provideActiveChatDataListener(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActiveChatContract.DataListener> create(
      DataListenerModule module, Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesActiceChatDataListenerFactory(module, apiServiceProvider);
  }
}
