/*
 * Injects a ChatConsultationFragment with a PrefManager from a stored Provider. It delegates to
 * the base fragment injector and then assigns prefManager itself.
 */
package lib.milvik.talktodoctor.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class ChatConsultationFragment_MembersInjector implements MembersInjector<ChatConsultationFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public ChatConsultationFragment_MembersInjector(

            Provider<PrefManager> prefManagerProvider) {
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(ChatConsultationFragment instance) {
        // The check throws before any provider call, so a null fragment has no side effects on the
        // provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base injector receives the provider itself rather than a fetched value. The direct
        // assignment that follows fetches its own value with a separate get() call.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<ChatConsultationFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        return new ChatConsultationFragment_MembersInjector(prefManagerProvider);
    }
}
