/*
 * A Dagger members injector for UtilServices that copies one value from each provider into the
 * service's public prefManager and database fields. injectMembers sets both fields and rejects a
 * null target with a NullPointerException, while each static helper sets a single field. Every
 * call asks the provider again, so the provider's binding decides whether the service gets a
 * shared or a fresh instance.
 */
package lib.milvik.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;

public final class UtilServices_MembersInjector implements MembersInjector<UtilServices> {
  public final Provider<PrefManager> prefManagerProvider;
  public final Provider<AppDatabase> mDatabaseProvider;

  public UtilServices_MembersInjector(
      Provider<PrefManager> prefManagerProvider, Provider<AppDatabase> mDatabaseProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mDatabaseProvider = mDatabaseProvider;
  }

  public static MembersInjector<UtilServices> create(
      Provider<PrefManager> prefManagerProvider, Provider<AppDatabase> mDatabaseProvider) {
    return new UtilServices_MembersInjector(prefManagerProvider, mDatabaseProvider);
  }

  @Override
  public void injectMembers(UtilServices instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefManager = prefManagerProvider.get();
    instance.database = mDatabaseProvider.get();
  }

  public static void injectMDatabase(UtilServices instance, Provider<AppDatabase> mDatabaseProvider) {
    instance.database = mDatabaseProvider.get();
  }

  public static void injectPrefManager(UtilServices instance, Provider<PrefManager> prefManagerProvider) {
    instance.prefManager = prefManagerProvider.get();
  }
}
