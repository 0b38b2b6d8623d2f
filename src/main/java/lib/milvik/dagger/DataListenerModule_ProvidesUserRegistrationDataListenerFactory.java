/*
 * Provides a UserRegistrationRepository from one ApiService: each get() reads the service from its
 * provider and calls DataListenerModule.provideUserRegistrationRepository with it. The constructor
 * and create only record the module and the provider. The service is therefore not looked up until
 * a repository is actually requested.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;
import lib.milvik.userregistration.UserRegistrationRepository;

public final class DataListenerModule_ProvidesUserRegistrationDataListenerFactory implements Factory<UserRegistrationRepository> {
  public final DataListenerModule module;

  public final Provider<ApiService> apiServiceProvider;

  public DataListenerModule_ProvidesUserRegistrationDataListenerFactory(DataListenerModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRegistrationRepository get() {
    // A null return from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserRegistrationRepository(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRegistrationRepository> create(DataListenerModule module,
      Provider<ApiService> apiServiceProvider) {
    return new DataListenerModule_ProvidesUserRegistrationDataListenerFactory(module, apiServiceProvider);
  }
}
