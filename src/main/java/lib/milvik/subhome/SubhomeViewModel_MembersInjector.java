/*
 * Sets a SubhomeViewModel's mRepository field from a Provider of SubhomeContract.DataListener. The
 * field therefore receives whatever that provider binds for the listener interface.
 */
package lib.milvik.subhome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubhomeViewModel_MembersInjector implements MembersInjector<SubhomeViewModel> {
    public final Provider<SubhomeContract.DataListener> mRepositoryProvider;


    public SubhomeViewModel_MembersInjector(
            Provider<SubhomeContract.DataListener> mRepositoryProvider) {
        this.mRepositoryProvider = mRepositoryProvider;
    }

    @Override
    public void injectMembers(SubhomeViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The DataListener is the only dependency this injector sets. No preference manager is
        // passed or assigned, unlike the fragment injectors.
        instance.mRepository = mRepositoryProvider.get();

    }

    public static MembersInjector<SubhomeViewModel> create(
            Provider<SubhomeContract.DataListener> mRepositoryProvider) {
        return new SubhomeViewModel_MembersInjector(mRepositoryProvider);
    }

}
