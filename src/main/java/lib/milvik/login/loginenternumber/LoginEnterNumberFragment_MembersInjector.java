/*
 * Sets the PrefManager on a LoginEnterNumberFragment. The single provider goes first to the shared
 * base-fragment injector, and is then read again for the fragment's own prefManager field.
 */
package lib.milvik.login.loginenternumber;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class LoginEnterNumberFragment_MembersInjector implements MembersInjector<LoginEnterNumberFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public LoginEnterNumberFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<LoginEnterNumberFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new LoginEnterNumberFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(LoginEnterNumberFragment instance) {
    // A null fragment throws before either step runs, so neither the base injector nor the
    // provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed on, so the base-class field and this field hold the same
    // object only if the provider returns one instance.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
