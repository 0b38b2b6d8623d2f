/*
 * Declares how five repositories are built from an ApiService, an AppDatabase or both, with each
 * method calling the repository constructor directly. None of the methods carries a scope
 * annotation or keeps a reference, so each call returns a new repository. The dependencies passed
 * in come from elsewhere in the graph.
 */
package lib.milvik.dagger;

import dagger.Provides;

import lib.milvik.db.AppDatabase;
import lib.milvik.doctorprofile.DoctorListRepo;
import lib.milvik.healthprogram.HealthProgramRepo;
import lib.milvik.login.loginenternumber.LoginEnterNumberRepository;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberRepository;
import lib.milvik.retrofit.ApiService;
import lib.milvik.talktodoctor.chat.chatform.CCFormRepository;

/* Dagger Interactor Module For Dependency Injection
 *
 * Dagger module, which describes how certain types in the Dagger graph
 * should be constructed.
 */

@dagger.Module
public class InteractorModule {

    @Provides
    public CCFormRepository provideCCFormRepository(ApiService apiservice) {
        return new CCFormRepository(apiservice);
    }

    @Provides
    public LoginEnterNumberRepository provideLoginEnterNumberRepository(ApiService apiservice) {
        return new LoginEnterNumberRepository(apiservice);
    }

    @Provides
    public LoginValidateNumberRepository provideLoginValidateNumberRepository(ApiService apiservice) {
        return new LoginValidateNumberRepository(apiservice);
    }

    /**
     * Only this method needs both the network service and the database; the arguments reach the
     * constructor in the same order.
     */
    @Provides
    public DoctorListRepo provideDoctorListRepo(ApiService apiservice, AppDatabase appDatabase) {
        return new DoctorListRepo(apiservice, appDatabase);
    }

    /**
     * Depends on the database alone, with no ApiService.
     */
    @Provides
    public HealthProgramRepo provideHealthProgramRepo(AppDatabase appDatabase) {
        return new HealthProgramRepo(appDatabase);
    }

}
