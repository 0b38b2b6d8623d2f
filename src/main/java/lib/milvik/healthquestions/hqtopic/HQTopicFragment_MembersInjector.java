/*
 * Sets the PrefManager on an HQTopicFragment from one provider. The provider goes to the shared
 * base-fragment injector first, and is then read again for the fragment's own prefManager field.
 */
package lib.milvik.healthquestions.hqtopic;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class HQTopicFragment_MembersInjector implements MembersInjector<HQTopicFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public HQTopicFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<HQTopicFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new HQTopicFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(HQTopicFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the provider itself, not a value. Whether the base field and this
    // fragment's field share one PrefManager depends on what the provider returns on each get.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager = prefManagerProvider.get();
  }
}
