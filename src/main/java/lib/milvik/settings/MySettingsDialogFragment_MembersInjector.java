/*
 * Fills the prefManager field of an existing MySettingsDialogFragment from a javax.inject
 * Provider. The provider is stored at construction and queried once per injectMembers call.
 */
package lib.milvik.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class MySettingsDialogFragment_MembersInjector implements MembersInjector<MySettingsDialogFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public MySettingsDialogFragment_MembersInjector(

            Provider<PrefManager> prefManagerProvider) {

        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(MySettingsDialogFragment instance) {
        // A null target fails with a NullPointerException before the provider is touched, so get()
        // is not called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<MySettingsDialogFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        // The factory only wraps the provider. The injector holds no other state, so one instance
        // can inject many fragments, each call asking the provider again.
        return new MySettingsDialogFragment_MembersInjector(prefManagerProvider);
    }

}
