/*
 * Fills an ActiveChatFragment from two Providers, one for the PrefManager and one for an
 * ActiveChatContract.DataListener. The preference provider is only passed to the base fragment
 * injector. The listener is fetched and stored directly in mDataListener.
 */
package lib.milvik.talktodoctor.chat.activechats;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class ActiveChatFragment_MembersInjector implements MembersInjector<ActiveChatFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public final Provider<ActiveChatContract.DataListener> mDataListenerProvider;

    /**
     * The preference provider is listed first and the listener provider second. create uses the
     * same order, and the mismatched generic types stop the arguments from being swapped.
     */
    public ActiveChatFragment_MembersInjector(
            
            Provider<PrefManager> prefManagerProvider,
            Provider<ActiveChatContract.DataListener> mDataListenerProvider) {

        this.prefManagerProvider = prefManagerProvider;
        this.mDataListenerProvider = mDataListenerProvider;
    }

    @Override
    public void injectMembers(ActiveChatFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Unlike the other fragment injectors, there is no direct prefManager assignment after
        // this call. The preference value reaches the fragment only through the base injector.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        // The listener is fetched after the base step. A failure thrown by that provider's get()
        // leaves the base injection already done.
        instance.mDataListener = mDataListenerProvider.get();
    }

    public static MembersInjector<ActiveChatFragment> create(

            Provider<PrefManager> prefManagerProvider,
            Provider<ActiveChatContract.DataListener> mDataListenerProvider) {
        return new ActiveChatFragment_MembersInjector(prefManagerProvider, mDataListenerProvider);
    }
}
