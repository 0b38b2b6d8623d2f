/*
 * Gives an FNTopicViewModel its FNTopicRepository and PrefManager. create or the constructor keeps
 * both providers, and injectMembers reads one instance from each into the mRepository and
 * prefManager fields.
 */
package lib.milvik.findnearest.fntopics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class FNTopicViewModel_MembersInjector implements MembersInjector<FNTopicViewModel> {
  public final Provider<FNTopicRepository> mRepositoryProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public FNTopicViewModel_MembersInjector(Provider<FNTopicRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNTopicViewModel> create(
      Provider<FNTopicRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new FNTopicViewModel_MembersInjector(mRepositoryProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(FNTopicViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers anew, so whether two view models share a repository depends on
    // how the providers are scoped, not on this class.
    instance.mRepository = mRepositoryProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
