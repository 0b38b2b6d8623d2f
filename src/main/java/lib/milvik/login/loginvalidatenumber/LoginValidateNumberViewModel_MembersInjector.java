/*
 * Gives a LoginValidateNumberViewModel that already exists its repository from the single provider
 * held since construction. Every injectMembers call reads that provider again and overwrites
 * loginValidateNumberRepository.
 */
package lib.milvik.login.loginvalidatenumber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginValidateNumberViewModel_MembersInjector implements MembersInjector<LoginValidateNumberViewModel> {
  public final Provider<LoginValidateNumberRepository> loginValidateNumberRepositoryProvider;

  public LoginValidateNumberViewModel_MembersInjector(
      Provider<LoginValidateNumberRepository> loginValidateNumberRepositoryProvider) {
    this.loginValidateNumberRepositoryProvider = loginValidateNumberRepositoryProvider;
  }

  public static MembersInjector<LoginValidateNumberViewModel> create(
      Provider<LoginValidateNumberRepository> loginValidateNumberRepositoryProvider) {
    return new LoginValidateNumberViewModel_MembersInjector(loginValidateNumberRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginValidateNumberViewModel instance) {
    // Null is refused up front, so the provider is never asked for a repository when there is no
    // view model to receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginValidateNumberRepository = loginValidateNumberRepositoryProvider.get();
  }
}
