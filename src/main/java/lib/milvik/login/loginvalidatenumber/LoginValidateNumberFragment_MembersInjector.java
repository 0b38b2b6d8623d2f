/*
 * Sets the PrefManager on a LoginValidateNumberFragment from one provider. The provider is handed
 * to the shared base-fragment injector first, then read again for the fragment's own prefManager
 * field.
 */
package lib.milvik.login.loginvalidatenumber;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class LoginValidateNumberFragment_MembersInjector implements MembersInjector<LoginValidateNumberFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public LoginValidateNumberFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<LoginValidateNumberFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new LoginValidateNumberFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(LoginValidateNumberFragment instance) {
    // A null fragment throws a NullPointerException before the base injector or the provider is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because the provider itself is passed on, the two prefManager fields share one object only
    // if the provider returns the same instance each time.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
