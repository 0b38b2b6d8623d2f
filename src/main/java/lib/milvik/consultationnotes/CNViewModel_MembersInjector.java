/*
 * Supplies a CNViewModel with its CNContract.DataListener: injectMembers rejects a null target and
 * then stores the provider's result in mDataListener.
 */
package lib.milvik.consultationnotes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CNViewModel_MembersInjector implements MembersInjector<CNViewModel> {
  public final Provider<CNContract.DataListener> mDataListenerProvider;

  public CNViewModel_MembersInjector(Provider<CNContract.DataListener> mDataListenerProvider) {
    this.mDataListenerProvider = mDataListenerProvider;
  }

  public static MembersInjector<CNViewModel> create(
      Provider<CNContract.DataListener> mDataListenerProvider) {
    return new CNViewModel_MembersInjector(mDataListenerProvider);
  }

  @Override
  public void injectMembers(CNViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value comes from the provider passed to create. In AppComponent that is
    // DataListenerModule.provideCNDataListener, which is unscoped, so it builds a new
    // CNDataservice per request.
    instance.mDataListener = mDataListenerProvider.get();
  }
}
