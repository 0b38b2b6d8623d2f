/*
 * Supplies FNListRepository by reading an AppDatabase and an ApiService from their providers and
 * passing them to DataListenerModule.provideFNListRepository. create is the static entry point
 * that stores the module and both providers for later get calls.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.findnearest.fnfacilitylist.FNListRepository;
import lib.milvik.retrofit.ApiService;

public final class DataListenerModule_ProvidesFNListDataListenerFactory implements Factory<FNListRepository> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesFNListDataListenerFactory(
      DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FNListRepository get() {
    // Every get repeats both provider reads and the module call, so two injection points receive
    // two separate repositories. A null from the module throws a NullPointerException with the
    // stated message.
    return Preconditions.checkNotNull(
        module.provideFNListRepository(appDatabaseProvider.get(), apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FNListRepository> create(
      DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesFNListDataListenerFactory(
        module, appDatabaseProvider, apiServiceProvider);
  }
}
