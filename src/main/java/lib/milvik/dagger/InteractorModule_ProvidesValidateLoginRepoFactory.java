/*
 * Supplies a LoginValidateNumberRepository by fetching an ApiService on each get() and handing it
 * to InteractorModule.provideLoginValidateNumberRepository, which builds a new repository around
 * it. The module and the provider are fixed at construction, whether through the constructor or
 * the static create method.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.login.loginvalidatenumber.LoginValidateNumberRepository;
import lib.milvik.retrofit.ApiService;

public final class InteractorModule_ProvidesValidateLoginRepoFactory implements Factory<LoginValidateNumberRepository> {
  public final InteractorModule module;

  public final Provider<ApiService> apiserviceProvider;

  public InteractorModule_ProvidesValidateLoginRepoFactory(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    this.module = module;
    this.apiserviceProvider = apiserviceProvider;
  }

  @Override
  public LoginValidateNumberRepository get() {
    // Any null result is replaced by a NullPointerException with the message below before it can
    // be injected.
    return Preconditions.checkNotNull(
        module.provideLoginValidateNumberRepository(apiserviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginValidateNumberRepository> create(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    return new InteractorModule_ProvidesValidateLoginRepoFactory(module, apiserviceProvider);
  }
}
