/*
 * Implements Dagger's MembersInjector for FNDetailsViewModel, holding providers for its repository
 * and its PrefManager and copying one value from each into the view model's matching fields.
 */
package lib.milvik.findnearest.fnfacilitydetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class FNDetailsViewModel_MembersInjector
    implements MembersInjector<FNDetailsViewModel> {
  public final Provider<FNDetailsRepository> mRepositoryProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public FNDetailsViewModel_MembersInjector(
      Provider<FNDetailsRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNDetailsViewModel> create(
      Provider<FNDetailsRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new FNDetailsViewModel_MembersInjector(mRepositoryProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(FNDetailsViewModel instance) {
    // A null instance throws before either provider is touched, so a null target never gets partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per provider on every injection, with the repository set before
    // prefManager; whether repeated injections share objects depends on how the providers are
    // bound.
    instance.mRepository = mRepositoryProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
