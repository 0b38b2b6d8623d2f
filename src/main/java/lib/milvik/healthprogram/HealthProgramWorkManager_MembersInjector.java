/*
 * Gives a HealthProgramWorkManager its AppDatabase: the provider is kept at construction, and
 * injectMembers writes one instance from it into appDatabase.
 */
package lib.milvik.healthprogram;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;

public final class HealthProgramWorkManager_MembersInjector implements MembersInjector<HealthProgramWorkManager> {
  public final Provider<AppDatabase> appDatabaseProvider;

  public HealthProgramWorkManager_MembersInjector(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static MembersInjector<HealthProgramWorkManager> create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new HealthProgramWorkManager_MembersInjector(appDatabaseProvider);
  }

  @Override
  public void injectMembers(HealthProgramWorkManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The database comes from get() on every injection, so whether workers share one database
    // depends on the provider's scope.
    instance.appDatabase = appDatabaseProvider.get();
  }
}
