/*
 * Dagger members injector for the registration fragment. It holds only a PrefManager provider, and
 * injectMembers rejects a null target and then delegates to the base fragment's injector, so the
 * preference manager declared on the base fragment is the only member this class fills.
 */
package lib.milvik.userregistration;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class UserRegistrationFragment_MembersInjector implements MembersInjector<UserRegistrationFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public UserRegistrationFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<UserRegistrationFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new UserRegistrationFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(UserRegistrationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value already obtained from it.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
  }
}
