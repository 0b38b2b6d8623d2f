/*
 * Fills the injected fields of a MyPolicyFragment from two providers. The base-fragment step runs
 * first, then the data listener and the preference manager are assigned from their providers'
 * get() results. Each injectMembers call asks the providers again.
 */
package lib.milvik.mypolicy;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.utils.PrefManager;

public final class MyPolicyFragment_MembersInjector implements MembersInjector<MyPolicyFragment> {
  public final Provider<PrefManager> prefManagerProvider;

  public final Provider<MyPolicyContract.DataListener> mDataListenerProvider;

  public MyPolicyFragment_MembersInjector(Provider<PrefManager> prefManagerProvider,
      Provider<MyPolicyContract.DataListener> mDataListenerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.mDataListenerProvider = mDataListenerProvider;
  }

  public static MembersInjector<MyPolicyFragment> create(Provider<PrefManager> prefManagerProvider,
      Provider<MyPolicyContract.DataListener> mDataListenerProvider) {
    return new MyPolicyFragment_MembersInjector(prefManagerProvider, mDataListenerProvider);
  }

  @Override
  public void injectMembers(MyPolicyFragment instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector is handed the provider itself rather than a value, so prefManagerProvider
    // is read both here and again two lines below.
    BaseFragment_MembersInjector.injectPrefManager(instance, prefManagerProvider);
    instance.mDataListener = mDataListenerProvider.get();
    instance.prefManager = prefManagerProvider.get();
  }
}
