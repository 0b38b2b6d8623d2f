/*
 * Gives a LoginEnterNumberViewModel that already exists its repository from the one provider kept
 * since construction. Each injectMembers call asks that provider again and overwrites
 * loginEnternumberRepository.
 */
package lib.milvik.login.loginenternumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginEnterNumberViewModel_MembersInjector implements MembersInjector<LoginEnterNumberViewModel> {
  public final Provider<LoginEnterNumberRepository> loginEnternumberRepositoryProvider;

  public LoginEnterNumberViewModel_MembersInjector(
      Provider<LoginEnterNumberRepository> loginEnternumberRepositoryProvider) {
    this.loginEnternumberRepositoryProvider = loginEnternumberRepositoryProvider;
  }

  public static MembersInjector<LoginEnterNumberViewModel> create(
      Provider<LoginEnterNumberRepository> loginEnternumberRepositoryProvider) {
    return new LoginEnterNumberViewModel_MembersInjector(loginEnternumberRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginEnterNumberViewModel instance) {
    // A null view model throws before the provider is read, so no repository is obtained for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginEnternumberRepository = loginEnternumberRepositoryProvider.get();
  }
}
