/*
 * Dagger members injector for the registration view model. It is built from a repository provider
 * and a PrefManager provider, and each injectMembers call rejects a null target, then assigns one
 * value from each provider to the instance's repository and preference fields.
 */
package lib.milvik.userregistration;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class UserRegistrationViewModel_MembersInjector implements MembersInjector<UserRegistrationViewModel> {
  private final Provider<UserRegistrationRepository> mRepositoryProvider;

  private final Provider<PrefManager> prefManagerProvider;

  public UserRegistrationViewModel_MembersInjector(
      Provider<UserRegistrationRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<UserRegistrationViewModel> create(
      Provider<UserRegistrationRepository> mRepositoryProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new UserRegistrationViewModel_MembersInjector(mRepositoryProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(UserRegistrationViewModel instance) {
    if (instance == null) {
      // Thrown before any field is written, so a null target is never partly injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether the same object comes back depends on how the
    // provider is bound.
    instance.mRepository = mRepositoryProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
