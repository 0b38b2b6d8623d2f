/*
 * Injects a MySettingsFragment's preference manager from a single Provider in two steps. First it
 * passes the instance to the base fragment injector, then it assigns the fragment's own
 * prefManager field directly. The same provider is used for both steps.
 */
package lib.milvik.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class MySettingsFragment_MembersInjector implements MembersInjector<MySettingsFragment> {

    public final Provider<PrefManager> prefManagerProvider;

    public MySettingsFragment_MembersInjector(

            Provider<PrefManager> prefManagerProvider) {
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(MySettingsFragment instance) {
        // A null target fails here, before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The base-class step runs before the direct assignment. The field set on the next line
        // therefore ends up holding the result of the later get() call.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<MySettingsFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        return new MySettingsFragment_MembersInjector(prefManagerProvider);
    }
}
