/*
 * Injects PrefManager into a ChatWindowFragment. injectMembers first passes the provider to
 * BaseFragment_MembersInjector.injectPrefManager, then sets prefManager3 from a second get call.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class ChatWindowFragment_MembersInjector implements MembersInjector<ChatWindowFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public ChatWindowFragment_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<ChatWindowFragment> create(
      Provider<PrefManager> prefManagerProvider) {
    return new ChatWindowFragment_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(ChatWindowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base class are filled first, then this class's own field.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.prefManager3 = prefManagerProvider.get();
  }

  /**
   * Fills only prefManager3 and leaves the base class's field unchanged.
   */
  public static void injectPrefManager(ChatWindowFragment instance,
      Provider<PrefManager> prefManagerProvider) {
    instance.prefManager3 = prefManagerProvider.get();
  }
}
