/*
 * Injects a HealthProgramViewModel with a HealthProgramRepo and a PrefManager, taking one instance
 * from each stored provider per injectMembers call. create and the constructor only capture the
 * providers.
 */
package lib.milvik.healthprogram;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class HealthProgramViewModel_MembersInjector implements MembersInjector<HealthProgramViewModel> {
  public final Provider<HealthProgramRepo> healthProgramRepoProvider;

  public final Provider<PrefManager> prefManagerProvider;

  public HealthProgramViewModel_MembersInjector(Provider<HealthProgramRepo> healthProgramRepoProvider,
      Provider<PrefManager> prefManagerProvider) {
    this.healthProgramRepoProvider = healthProgramRepoProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<HealthProgramViewModel> create(
      Provider<HealthProgramRepo> healthProgramRepoProvider,
      Provider<PrefManager> prefManagerProvider) {
    return new HealthProgramViewModel_MembersInjector(healthProgramRepoProvider, prefManagerProvider);
  }

  @Override
  public void injectMembers(HealthProgramViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The repository is assigned before prefManager. Both writes follow the null check, so a null
    // view model throws before any provider is touched.
    instance.healthProgramRepo = healthProgramRepoProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
