/*
 * Builds an HQTopicRepository for Dagger from an AppDatabase and an ApiService, both fetched from
 * providers at the moment get() runs. The constructor, reached directly or through create, just
 * records the module and the two providers. The dependencies are therefore resolved lazily, and
 * again on every get().
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.healthquestions.hqtopic.HQTopicRepository;
import lib.milvik.retrofit.ApiService;

public final class DataListenerModule_ProvidesHQDataserviceFactory implements Factory<HQTopicRepository> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesHQDataserviceFactory(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public HQTopicRepository get() {
    // The database comes first, then the API service, because Java evaluates call arguments in
    // order. If provideHQTopicRepository returns null, checkNotNull throws NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideHQTopicRepository(appDatabaseProvider.get(), apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same arguments; it adds no checks or caching.
   */
  public static Factory<HQTopicRepository> create(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesHQDataserviceFactory(module, appDatabaseProvider, apiServiceProvider);
  }
}
