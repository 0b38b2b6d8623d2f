/*
 * Injects a CNFragment in two steps. The BaseFragment injector handles the inherited member first,
 * and then this class assigns the fragment's own prefManager field from the same provider.
 */
package lib.milvik.consultationnotes;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class CNFragment_MembersInjector implements MembersInjector<CNFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public CNFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<CNFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new CNFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(CNFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass step runs before the subclass field is set, so base-class injection finishes
    // first. Both steps read from the one provider held here.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
