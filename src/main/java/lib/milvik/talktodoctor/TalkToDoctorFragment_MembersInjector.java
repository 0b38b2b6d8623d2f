/*
 * Completes a TalkToDoctorFragment by supplying its PrefManager from one Provider, first through
 * the base fragment injector and then by a direct field assignment. The injector keeps only that
 * provider between calls.
 */
package lib.milvik.talktodoctor;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class TalkToDoctorFragment_MembersInjector implements MembersInjector<TalkToDoctorFragment> {
    public final Provider<PrefManager> prefManagerProvider;

    public TalkToDoctorFragment_MembersInjector(

                Provider<PrefManager> prefManagerProvider) {
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(TalkToDoctorFragment instance) {
        if (instance == null) {
            // A null instance is rejected with a NullPointerException, so neither injection step
            // runs.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order is base class first, then the fragment's own field. The provider's get()
        // therefore runs once inside this helper's handling and once on the next line.
        BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<TalkToDoctorFragment> create(

            Provider<PrefManager> prefManagerProvider) {
        return new TalkToDoctorFragment_MembersInjector(prefManagerProvider);
    }
}
