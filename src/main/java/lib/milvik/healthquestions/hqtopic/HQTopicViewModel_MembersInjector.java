/*
 * Fills the prefManager and mRepository fields of an HQTopicViewModel that already exists. It uses
 * two providers stored at construction, and each injectMembers call reads both providers again and
 * overwrites both fields.
 */
package lib.milvik.healthquestions.hqtopic;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class HQTopicViewModel_MembersInjector implements MembersInjector<HQTopicViewModel> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<HQTopicRepository> mRepositoryProvider;

  public HQTopicViewModel_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<HQTopicRepository> mRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  public static MembersInjector<HQTopicViewModel> create(Provider<PrefManager> prefManagerProvider,
      Provider<HQTopicRepository> mRepositoryProvider) {
    return new HQTopicViewModel_MembersInjector(prefManagerProvider, mRepositoryProvider);
  }

  @Override
  public void injectMembers(HQTopicViewModel instance) {
    // Null is refused with a NullPointerException before any provider is touched, so a failed call
    // leaves no half-injected state.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are independent, so the order of these assignments only matters if a provider
    // has side effects on get.
    instance.prefManager = prefManagerProvider.get();
    instance.mRepository = mRepositoryProvider.get();
  }
}
