/*
 * Sets a WebviewActivity's prefManager field from the PrefManager provider it holds. create is the
 * factory entry point, and injectMembers does the single assignment.
 */
package lib.milvik.common;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.utils.PrefManager;

public final class WebviewActivity_MembersInjector implements MembersInjector<WebviewActivity> {
  public final Provider<PrefManager> prefManagerProvider;

  public WebviewActivity_MembersInjector(Provider<PrefManager> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<WebviewActivity> create(Provider<PrefManager> prefManagerProvider) {
    return new WebviewActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so each injection gets whatever instance that binding
    // hands out at that moment.
    instance.prefManager = prefManagerProvider.get();
  }
}
