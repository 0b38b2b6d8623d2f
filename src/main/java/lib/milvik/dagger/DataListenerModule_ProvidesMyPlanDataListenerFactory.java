/*
 * Supplies a MyPolicyContract.DataListener by combining an AppDatabase with a PrefManager, where
 * the neighbouring factories pass an ApiService instead. get() resolves both providers each time
 * it is called and hands the pair to DataListenerModule.provideMyPolicyDataListener. The
 * constructor and create merely keep the module and the providers.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.mypolicy.MyPolicyContract;
import lib.milvik.utils.PrefManager;

public final class DataListenerModule_ProvidesMyPlanDataListenerFactory implements Factory<MyPolicyContract.DataListener> {
  public final DataListenerModule module;

  public final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Source of the PrefManager, read afresh on every get().
   */
  public final Provider<PrefManager> prefManagerProvider;

  public DataListenerModule_ProvidesMyPlanDataListenerFactory(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<PrefManager> prefManagerProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public MyPolicyContract.DataListener get() {
    // The database is fetched before the preferences. A null listener fails fast with
    // NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideMyPolicyDataListener(appDatabaseProvider.get(), prefManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyPolicyContract.DataListener> create(DataListenerModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<PrefManager> prefManagerProvider) {
    return new DataListenerModule_ProvidesMyPlanDataListenerFactory(module, appDatabaseProvider, prefManagerProvider);
  }
}
