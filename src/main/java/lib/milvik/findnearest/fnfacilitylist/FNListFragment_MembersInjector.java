/*
 * Fills the injectable fields of an FNListFragment from a PrefManager provider kept since
 * construction. create is the factory entry point, and injectMembers does the work each time a
 * fragment needs its dependencies.
 */
package lib.milvik.findnearest.fnfacilitylist;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class FNListFragment_MembersInjector implements MembersInjector<FNListFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public FNListFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNListFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new FNListFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(FNListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment helper gets the same provider first. prefManager is then assigned from its
    // own get() call, so the provider is asked twice per injection.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
