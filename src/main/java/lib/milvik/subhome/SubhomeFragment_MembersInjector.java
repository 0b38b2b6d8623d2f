/*
 * Injects a SubhomeFragment's preference manager by handing the provider to the base fragment
 * injector and then assigning the fragment's prefManager field directly. Both steps draw on one
 * stored Provider.
 */
package lib.milvik.subhome;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class SubhomeFragment_MembersInjector implements MembersInjector<SubhomeFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public SubhomeFragment_MembersInjector(

            Provider<PrefManager> prefManagerProvider) {

        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(SubhomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base step must run first, because the following line overwrites the field with a
        // value from a second get() call.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<SubhomeFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        return new SubhomeFragment_MembersInjector(prefManagerProvider);
    }
}
