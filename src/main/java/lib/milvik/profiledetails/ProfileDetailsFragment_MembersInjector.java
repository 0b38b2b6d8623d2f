/*
 * Fills the injected fields of a ProfileDetailsFragment. The shared base-fragment injection runs
 * first, then profileRepository and prefManager are set, in that order, from their providers'
 * get() results.
 */
package lib.milvik.profiledetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class ProfileDetailsFragment_MembersInjector implements MembersInjector<ProfileDetailsFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileDetailsFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ProfileDetailsFragment> create(
      Provider<PrefManager> prefManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileDetailsFragment_MembersInjector(prefManagerProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileDetailsFragment instance) {
    // A null target is rejected with NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This step receives the provider rather than a value. The same prefManagerProvider is asked
    // again below for this class's own prefManager field.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    // The repository is taken from its provider each time injectMembers runs.
    instance.profileRepository = profileRepositoryProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
