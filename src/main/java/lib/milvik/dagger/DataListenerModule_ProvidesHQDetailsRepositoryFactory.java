/*
 * Produces an HQDetailsRepository on demand: get() fetches an AppDatabase and an ApiService from
 * the stored providers and passes them to DataListenerModule.provideHQDetailsRepository. Nothing
 * is cached here, so whether callers share one repository depends on the providers and the module
 * method, not on this class.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.healthquestions.hqdetails.HQDetailsRepository;
import lib.milvik.retrofit.ApiService;

public final class DataListenerModule_ProvidesHQDetailsRepositoryFactory implements Factory<HQDetailsRepository> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  /**
   * Stores references only; null arguments are not rejected here and would surface only when get()
   * dereferences them.
   */
  public DataListenerModule_ProvidesHQDetailsRepositoryFactory(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HQDetailsRepository get() {
    // A null repository from the module is turned into a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideHQDetailsRepository(appDatabaseProvider.get(), apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HQDetailsRepository> create(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesHQDetailsRepositoryFactory(module, appDatabaseProvider, apiServiceProvider);
  }
}
