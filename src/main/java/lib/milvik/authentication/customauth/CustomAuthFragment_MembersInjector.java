/*
 * Dagger members injector for CustomAuthFragment. injectMembers fills BaseFragment's PrefManager
 * field through BaseFragment_MembersInjector and then fills prefManager2, calling get() separately
 * for each.
 */
package lib.milvik.authentication.customauth;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class CustomAuthFragment_MembersInjector implements MembersInjector<CustomAuthFragment> {
  private final Provider<PrefManager> prefManagerProvider;

  public CustomAuthFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CustomAuthFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new CustomAuthFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CustomAuthFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Two get() calls on the same provider; whether both fields hold one instance depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager2 = prefManagerProvider.get();
  }

  /**
   * Sets only prefManager2 and leaves the BaseFragment field untouched.
   */
  public static void injectPrefManager(CustomAuthFragment instance, Provider<PrefManager> prefManagerProvider) {
    instance.prefManager2 = prefManagerProvider.get();
  }
}
