/*
 * Fills the mRepository and prefManager fields of an HQDetailsViewModel that already exists, using
 * two Dagger providers. The caller passes the providers once, through the constructor or create,
 * and every injectMembers call reads them again.
 */
package lib.milvik.healthquestions.hqdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class HQDetailsViewModel_MembersInjector implements MembersInjector<HQDetailsViewModel> {
  public final Provider<HQDetailsRepository> mRepositoryProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public HQDetailsViewModel_MembersInjector(Provider<HQDetailsRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<HQDetailsViewModel> create(
      Provider<HQDetailsRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new HQDetailsViewModel_MembersInjector(mRepositoryProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(HQDetailsViewModel instance) {
    // A null target throws before either provider is asked for a value, so no dependency is
    // obtained for a missing view model.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRepository = mRepositoryProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
