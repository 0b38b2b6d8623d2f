/*
 * Implements Dagger's MembersInjector for DoctorListViewModel: it holds a provider of
 * DoctorListRepo and, on each injectMembers call, writes a value freshly taken from that provider
 * into the view model's doctorListRepo field.
 */
package lib.milvik.doctorprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListViewModel_MembersInjector
    implements MembersInjector<DoctorListViewModel> {
  public final Provider<DoctorListRepo> doctorListRepoProvider;

  public DoctorListViewModel_MembersInjector(Provider<DoctorListRepo> doctorListRepoProvider) {
    this.doctorListRepoProvider = doctorListRepoProvider;
  }

  public static MembersInjector<DoctorListViewModel> create(
      Provider<DoctorListRepo> doctorListRepoProvider) {
    return new DoctorListViewModel_MembersInjector(doctorListRepoProvider);
  }

  @Override
  public void injectMembers(DoctorListViewModel instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.doctorListRepo = doctorListRepoProvider.get();
  }
}
