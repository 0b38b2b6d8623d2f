/*
 * Injects an FNTopicFragment with a PrefManager by handing the provider kept at construction to
 * the base-fragment injector helper.
 */
package lib.milvik.findnearest.fntopics;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class FNTopicFragment_MembersInjector implements MembersInjector<FNTopicFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public FNTopicFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<FNTopicFragment> create(Provider<PrefManager> prefManagerProvider) {
    return new FNTopicFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(FNTopicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unlike the list fragment's injector, no field of the topic fragment itself is assigned here.
    // The PrefManager reaches it only through the helper.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
  }
}
