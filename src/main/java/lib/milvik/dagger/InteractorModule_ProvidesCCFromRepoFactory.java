/*
 * Builds a CCFormRepository for Dagger by asking the stored provider for an ApiService and passing
 * it to InteractorModule.provideCCFormRepository, which returns a new repository each time. The
 * constructor and create just keep the module and the provider.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.retrofit.ApiService;
import lib.milvik.talktodoctor.chat.chatform.CCFormRepository;

public final class InteractorModule_ProvidesCCFromRepoFactory implements Factory<CCFormRepository> {
  public final InteractorModule module;

  public final Provider<ApiService> apiserviceProvider;

  public InteractorModule_ProvidesCCFromRepoFactory(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    this.module = module;
    this.apiserviceProvider = apiserviceProvider;
  }

  @Override
  public CCFormRepository get() {
    // checkNotNull turns a null repository into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCCFormRepository(apiserviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CCFormRepository> create(InteractorModule module,
      Provider<ApiService> apiserviceProvider) {
    return new InteractorModule_ProvidesCCFromRepoFactory(module, apiserviceProvider);
  }
}
