/*
 * Fills the prefManager field of an AppUpdateActivity from a PrefManager provider. The static
 * create builds the injector, and injectMembers performs the assignment after it rejects a null
 * target.
 */
package lib.milvik.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {
  public final Provider<PrefManager> prefManagerProvider;

  public AppUpdateActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<AppUpdateActivity> create(
      Provider<PrefManager> prefManagerProvider) {
    return new AppUpdateActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(AppUpdateActivity instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefManager = prefManagerProvider.get();
  }
}
