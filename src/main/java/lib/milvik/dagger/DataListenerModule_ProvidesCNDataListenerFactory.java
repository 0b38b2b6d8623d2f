/*
 * Produces the CNContract.DataListener type that CNViewModel_MembersInjector expects. It builds
 * the listener from an AppDatabase and an ApiService through
 * DataListenerModule.provideCNDataListener.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.consultationnotes.CNContract;
import lib.milvik.db.AppDatabase;
import lib.milvik.retrofit.ApiService;

public final class DataListenerModule_ProvidesCNDataListenerFactory implements Factory<CNContract.DataListener> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesCNDataListenerFactory(
      DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CNContract.DataListener get() {
    // The database provider is read before the network one, matching the module's parameter order.
    // Each get creates a new CNDataservice, because neither this class nor the module method
    // caches it. A null return fails fast with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCNDataListener(appDatabaseProvider.get(), apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CNContract.DataListener> create(
      DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesCNDataListenerFactory(
        module, appDatabaseProvider, apiServiceProvider);
  }
}
