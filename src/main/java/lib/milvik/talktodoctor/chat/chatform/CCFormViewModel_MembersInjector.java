/*
 * Gives a CCFormViewModel its CCFormRepository by reading the stored Provider when injectMembers
 * runs. This is the view model's only injected dependency here.
 */
package lib.milvik.talktodoctor.chat.chatform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CCFormViewModel_MembersInjector implements MembersInjector<CCFormViewModel> {
    public final Provider<CCFormRepository> ccFormRepositoryProvider;


    public CCFormViewModel_MembersInjector(
            Provider<CCFormRepository> ccFormRepositoryProvider) {
        this.ccFormRepositoryProvider = ccFormRepositoryProvider;
    }

    @Override
    public void injectMembers(CCFormViewModel instance) {
        if (instance == null) {
            // The null check comes before get(), so a null view model never causes a repository to
            // be fetched.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A repository is fetched on each injection. Whether two view models share one instance
        // depends on how the provider is bound.
        instance.ccFormRepository = ccFormRepositoryProvider.get();

    }

    public static MembersInjector<CCFormViewModel> create(
            Provider<CCFormRepository> ccFormRepositoryProvider) {
        return new CCFormViewModel_MembersInjector(ccFormRepositoryProvider);
    }

}
