/*
 * Fills a LoginLangSelectionFragment with a PrefManager and a Context from two providers. The
 * PrefManager provider goes to the shared base-fragment injector, then is read again for the
 * fragment's own prefManager field. The Context provider is read once for mContext.
 */
package lib.milvik.login.loginselectlang;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class LoginLangSelectionFragment_MembersInjector implements MembersInjector<LoginLangSelectionFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<Context> mContextProvider;

  public LoginLangSelectionFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<Context> mContextProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<LoginLangSelectionFragment> create(
      Provider<PrefManager> prefManagerProvider, Provider<Context> mContextProvider) {
    return new LoginLangSelectionFragment_MembersInjector(prefManagerProvider, mContextProvider);
  }

  @Override
  public void injectMembers(LoginLangSelectionFragment instance) {
    // Null is rejected before any provider is read, so a failed call obtains neither a Context nor
    // a PrefManager.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before the subclass fields are set. mContext and prefManager are
    // separate fields, so the order between those two lines does not change the result.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.mContext = mContextProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
