/*
 * Supplies a SplashViewModel with two dependencies, a SplashRepository and a PrefManager, each
 * taken from its own Provider when injectMembers runs on an already built view model.
 */
package lib.milvik.splashscreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
    public final Provider<SplashRepository> mRepositoryProvider;

    public final Provider<PrefManager> prefManagerProvider;

    /**
     * The repository provider comes first and the preference provider second, in the same order as
     * in create. Their generic types differ, so swapped arguments would not compile.
     */
    public SplashViewModel_MembersInjector(
            Provider<SplashRepository> mRepositoryProvider,
            Provider<PrefManager> prefManagerProvider) {
        this.mRepositoryProvider = mRepositoryProvider;
        this.prefManagerProvider = prefManagerProvider;
    }

    @Override
    public void injectMembers(SplashViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called once per dependency on each injection. Whether separate view models
        // share a repository depends on how the provider is bound, not on this class.
        instance.mRepository = mRepositoryProvider.get();
        instance.prefManager = prefManagerProvider.get();
    }

    public static MembersInjector<SplashViewModel> create(
            Provider<SplashRepository> mRepositoryProvider,
            Provider<PrefManager> prefManagerProvider) {
        return new SplashViewModel_MembersInjector(mRepositoryProvider, prefManagerProvider);
    }

}
