/*
 * Fills BaseFragment.prefManager from a Provider<PrefManager>. Each injection asks the provider
 * for a value, so whether fragments share one PrefManager depends on the provider's scope.
 */
package lib.milvik.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public BaseFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new BaseFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null target fails here with NullPointerException, whereas the static injectPrefManager
    // performs no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a value on every call rather than once at construction.
    instance.prefManager = prefManagerProvider.get();
  }

  public static void injectPrefManager(BaseFragment instance,
      Provider<PrefManager> prefManagerProvider) {
    instance.prefManager = prefManagerProvider.get();
  }
}
