/*
 * Supplies an FNListViewModel with its FNListRepository and PrefManager. Both providers are stored
 * at construction, either directly or through create. Each injectMembers call pulls one value from
 * each provider and writes it into the view model's fields.
 */
package lib.milvik.findnearest.fnfacilitylist;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class FNListViewModel_MembersInjector implements MembersInjector<FNListViewModel> {
  public final Provider<FNListRepository> mDataListenerProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public FNListViewModel_MembersInjector(Provider<FNListRepository> mDataListenerProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.mDataListenerProvider = mDataListenerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNListViewModel> create(
      Provider<FNListRepository> mDataListenerProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new FNListViewModel_MembersInjector(mDataListenerProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(FNListViewModel instance) {
    // A null target fails fast with NullPointerException before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataListener = mDataListenerProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
