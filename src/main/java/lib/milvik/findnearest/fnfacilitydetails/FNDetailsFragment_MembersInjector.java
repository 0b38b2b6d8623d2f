/*
 * Implements Dagger's MembersInjector for FNDetailsFragment, passing one PrefManager provider both
 * to the base-class injection helper and to the fragment's own prefManager field.
 */
package lib.milvik.findnearest.fnfacilitydetails;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class FNDetailsFragment_MembersInjector
    implements MembersInjector<FNDetailsFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public FNDetailsFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNDetailsFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new FNDetailsFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(FNDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class step runs first, and the next line then sets prefManager from its own get()
    // call, so whether both end up with the same object depends on how the provider is bound.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
