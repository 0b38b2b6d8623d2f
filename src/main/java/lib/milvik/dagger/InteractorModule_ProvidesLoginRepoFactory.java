/*
 * Produces a LoginEnterNumberRepository: each get() takes an ApiService from the provider and
 * calls InteractorModule.provideLoginEnterNumberRepository, which wraps it in a new repository.
 * Construction, whether direct or through create, stores references only and resolves nothing.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.login.loginenternumber.LoginEnterNumberRepository;
import lib.milvik.retrofit.ApiService;

public final class InteractorModule_ProvidesLoginRepoFactory implements Factory<LoginEnterNumberRepository> {
  public final InteractorModule module;

  public final Provider<ApiService> apiserviceProvider;

  public InteractorModule_ProvidesLoginRepoFactory(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    this.module = module;
    this.apiserviceProvider = apiserviceProvider;
  }

  @Override
  public LoginEnterNumberRepository get() {
    // If the module ever returns null, the check throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideLoginEnterNumberRepository(apiserviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginEnterNumberRepository> create(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    return new InteractorModule_ProvidesLoginRepoFactory(module, apiserviceProvider);
  }
}
