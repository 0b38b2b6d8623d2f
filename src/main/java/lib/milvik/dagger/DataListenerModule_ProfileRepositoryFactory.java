/*
 * Turns DataListenerModule.provideProfileRepository into a Factory. get fetches the AppDatabase
 * from its provider, passes it to the module, and rejects a null result with a
 * NullPointerException.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.profiledetails.ProfileRepository;

public final class DataListenerModule_ProfileRepositoryFactory implements Factory<ProfileRepository> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public DataListenerModule_ProfileRepositoryFactory(
      DataListenerModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProfileRepository get() {
    // Nothing is cached here, and the module method is unscoped, so each get yields a separate
    // ProfileRepository. Each one holds whatever database the provider returns.
    return Preconditions.checkNotNull(
        module.provideProfileRepository(appDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileRepository> create(
      DataListenerModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DataListenerModule_ProfileRepositoryFactory(module, appDatabaseProvider);
  }
}
