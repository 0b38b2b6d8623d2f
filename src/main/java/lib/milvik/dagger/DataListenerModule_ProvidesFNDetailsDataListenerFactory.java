/*
 * Binds FNDetailsRepository through DataListenerModule.provideFNDetailsRepository, whose only
 * input is the AppDatabase read from appDatabaseProvider. get runs this on every request.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsRepository;

public final class DataListenerModule_ProvidesFNDetailsDataListenerFactory implements Factory<FNDetailsRepository> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public DataListenerModule_ProvidesFNDetailsDataListenerFactory(
      DataListenerModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FNDetailsRepository get() {
    // The null check turns a module that returns null into an immediate NullPointerException
    // carrying the message below. Without it, a null field would surface later in whatever class
    // receives the repository.
    return Preconditions.checkNotNull(
        module.provideFNDetailsRepository(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FNDetailsRepository> create(
      DataListenerModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DataListenerModule_ProvidesFNDetailsDataListenerFactory(module, appDatabaseProvider);
  }
}
