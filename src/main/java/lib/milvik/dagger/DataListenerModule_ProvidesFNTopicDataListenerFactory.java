/*
 * Supplies an FNTopicRepository to Dagger by pulling an AppDatabase and an ApiService from their
 * providers and handing both to DataListenerModule.provideFNTopicRepository. The constructor and
 * the static create method only store the module and the providers, so no work happens until get()
 * is called. Each get() asks both providers again and calls the module anew, keeping nothing
 * between calls.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.findnearest.fntopics.FNTopicRepository;
import lib.milvik.retrofit.ApiService;

public final class DataListenerModule_ProvidesFNTopicDataListenerFactory implements Factory<FNTopicRepository> {
  /**
   * Module whose provide method builds the repository; any state it holds is shared by every
   * get().
   */
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesFNTopicDataListenerFactory(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FNTopicRepository get() {
    // Java reads arguments left to right, so the database provider is asked before the API
    // provider. A null result throws NullPointerException with the message below instead of
    // reaching the injected class.
    return Preconditions.checkNotNull(
        module.provideFNTopicRepository(appDatabaseProvider.get(), apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FNTopicRepository> create(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesFNTopicDataListenerFactory(module, appDatabaseProvider, apiServiceProvider);
  }
}
