/*
 * Creates a SplashRepository from a single ApiService dependency: get() asks the stored provider
 * for the service and passes it to DataListenerModule.provideSplashRepository. The constructor and
 * create just store the module and the provider.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;
import lib.milvik.splashscreen.SplashRepository;

public final class DataListenerModule_ProvidesSplashRepositoryFactory implements Factory<SplashRepository> {
  public final DataListenerModule module;

  /**
   * Resolved each time get() runs, not when the factory is built.
   */
  public final Provider<ApiService> apiserviceProvider;

  public DataListenerModule_ProvidesSplashRepositoryFactory(DataListenerModule module,
      Provider<ApiService> apiserviceProvider) {
    this.module = module;
    this.apiserviceProvider = apiserviceProvider;
  }

  @Override
  public SplashRepository get() {
    // If the module returns null, checkNotNull throws NullPointerException with the message below
    // rather than injecting null.
    return Preconditions.checkNotNull(
        module.provideSplashRepository(apiserviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashRepository> create(DataListenerModule module,
      Provider<ApiService> apiserviceProvider) {
    return new DataListenerModule_ProvidesSplashRepositoryFactory(module, apiserviceProvider);
  }
}
