/*
 * Supplies a DoctorListRepo by fetching an ApiService and an AppDatabase from their providers and
 * passing them to InteractorModule.provideDoctorListRepo, which constructs a new repository from
 * them. Unlike the DataListenerModule factories, the API service comes first here, both in the
 * constructor and in the call.
 */
package lib.milvik.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.milvik.db.AppDatabase;
import lib.milvik.doctorprofile.DoctorListRepo;
import lib.milvik.retrofit.ApiService;

public final class InteractorModule_ProvidesDoctorRepoFactory implements Factory<DoctorListRepo> {
  public final InteractorModule module;

  public final Provider<ApiService> apiserviceProvider;

  public final Provider<AppDatabase> appDatabaseProvider;

  public InteractorModule_ProvidesDoctorRepoFactory(InteractorModule module,
      Provider<ApiService> apiserviceProvider, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.apiserviceProvider = apiserviceProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DoctorListRepo get() {
    // The service comes before the database, matching provideDoctorListRepo's parameters. Swapping
    // the two providers would not compile, because their types differ.
    return Preconditions.checkNotNull(
        module.provideDoctorListRepo(apiserviceProvider.get(), appDatabaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoctorListRepo> create(InteractorModule module,
      Provider<ApiService> apiserviceProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new InteractorModule_ProvidesDoctorRepoFactory(module, apiserviceProvider, appDatabaseProvider);
  }
}
