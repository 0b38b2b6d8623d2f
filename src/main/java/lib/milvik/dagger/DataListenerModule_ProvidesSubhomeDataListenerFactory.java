/*
 * Yields a SubhomeContract.DataListener for injection by fetching an AppDatabase and an ApiService
 * from providers and passing them to DataListenerModule.provideSubhomeDataListener. The object
 * holds only the module and the two providers, set once in the constructor. Every get() repeats
 * the lookups and the module call and keeps no result of its own.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.retrofit.ApiService;
import lib.milvik.subhome.SubhomeContract;

public final class DataListenerModule_ProvidesSubhomeDataListenerFactory implements Factory<SubhomeContract.DataListener> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesSubhomeDataListenerFactory(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SubhomeContract.DataListener get() {
    // Arguments go database first, then API service, matching the module method's parameter order.
    // A null listener raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSubhomeDataListener(appDatabaseProvider.get(), apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same arguments and no extra checks.
   */
  public static Factory<SubhomeContract.DataListener> create(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesSubhomeDataListenerFactory(module, appDatabaseProvider, apiServiceProvider);
  }
}
