/*
 * Creates a HealthProgramRepo from the AppDatabase alone: get() reads the database from its
 * provider and passes it to InteractorModule.provideHealthProgramRepo, which returns a new
 * repository. The constructor and create only store the module and the provider.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.healthprogram.HealthProgramRepo;

public final class InteractorModule_ProvidesHealthRepoFactory implements Factory<HealthProgramRepo> {
  public final InteractorModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  public InteractorModule_ProvidesHealthRepoFactory(InteractorModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public HealthProgramRepo get() {
    // A null from the module is reported as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideHealthProgramRepo(appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HealthProgramRepo> create(InteractorModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new InteractorModule_ProvidesHealthRepoFactory(module, appDatabaseProvider);
  }
}
