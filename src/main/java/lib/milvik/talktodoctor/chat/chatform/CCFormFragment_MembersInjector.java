/*
 * Injects a CCFormFragment's PrefManager from one stored Provider, first by delegating to the base
 * fragment injector and then by assigning prefManager on the fragment.
 */
package lib.milvik.talktodoctor.chat.chatform;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class CCFormFragment_MembersInjector implements MembersInjector<CCFormFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public CCFormFragment_MembersInjector(

            Provider<PrefManager> prefManagerProvider) {
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(CCFormFragment instance) {
        if (instance == null) {
            // A null fragment is rejected before the base injector is called.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field assignment below comes after this call, so prefManager finally holds the value
        // from the second get() call.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        instance.prefManager = prefManagerProvider.get();

    }

    public static MembersInjector<CCFormFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        return new CCFormFragment_MembersInjector(prefManagerProvider);
    }
}
