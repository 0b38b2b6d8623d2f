/*
 * Binds each screen's data source, either a contract's DataListener interface or a repository
 * class, to a concrete object built from AppDatabase, ApiService and PrefManager. None of these
 * methods carries ApplicationScope, so every injection gets a new instance. The arguments they
 * receive are the shared scoped objects from CommonModules or, for ApiService, from elsewhere in
 * the component.
 */
package lib.milvik.dagger;

import dagger.Module;
import dagger.Provides;

import lib.milvik.consultationnotes.CNContract;
import lib.milvik.consultationnotes.CNDataservice;
import lib.milvik.db.AppDatabase;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsRepository;
import lib.milvik.findnearest.fnfacilitylist.FNListRepository;
import lib.milvik.findnearest.fntopics.FNTopicRepository;
import lib.milvik.healthquestions.hqdetails.HQDetailsRepository;
import lib.milvik.healthquestions.hqtopic.HQTopicRepository;
import lib.milvik.mypolicy.MyPolicyContract;
import lib.milvik.mypolicy.MyPolicyDataservice;
import lib.milvik.profiledetails.ProfileRepository;
import lib.milvik.retrofit.ApiService;
import lib.milvik.splashscreen.SplashRepository;
import lib.milvik.subhome.SubhomeContract;
import lib.milvik.subhome.SubhomeRepository;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatContract;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatDataservice;
import lib.milvik.userregistration.UserRegistrationRepository;
import lib.milvik.utils.PrefManager;

@Module
public class DataListenerModule {

	/**
	 * Returning the interface type means classes ask for MyPolicyContract.DataListener and receive
	 * a MyPolicyDataservice without knowing the concrete class.
	 */
	@Provides
	public MyPolicyContract.DataListener provideMyPolicyDataListener(AppDatabase appDatabase, PrefManager prefManager) {
		return new MyPolicyDataservice(appDatabase, prefManager);
	}

	/**
	 * Repository methods return the concrete type, so consumers inject SplashRepository directly.
	 * This one needs only the network service.
	 */
	@Provides
	public SplashRepository provideSplashRepository(ApiService apiService) {
		return new SplashRepository(apiService);
	}

	@Provides
	public FNTopicRepository provideFNTopicRepository(AppDatabase appDatabase, ApiService apiService) {
		return new FNTopicRepository(appDatabase, apiService);
	}

	@Provides
	public HQTopicRepository provideHQTopicRepository(AppDatabase appDatabase, ApiService apiService) {
		return new HQTopicRepository(appDatabase, apiService);
	}

	@Provides
	public HQDetailsRepository provideHQDetailsRepository(AppDatabase appDatabase, ApiService apiService) {
		return new HQDetailsRepository(appDatabase, apiService);
	}

	/**
	 * SubhomeRepository is exposed only as SubhomeContract.DataListener. A request for
	 * SubhomeRepository by its own type finds no binding here.
	 */
	@Provides
	public SubhomeContract.DataListener provideSubhomeDataListener(AppDatabase appDatabase, ApiService apiService) {
		return new SubhomeRepository(appDatabase,apiService);
	}

	@Provides
	public CNContract.DataListener provideCNDataListener(AppDatabase appDatabase, ApiService apiService) {
		return new CNDataservice(appDatabase, apiService);
	}

	@Provides
	public FNListRepository provideFNListRepository(AppDatabase appDatabase, ApiService apiService) {
		return new FNListRepository(appDatabase, apiService);
	}

	@Provides
	public UserRegistrationRepository provideUserRegistrationRepository(ApiService apiService) {
		return new UserRegistrationRepository(apiService);
	}

	@Provides
	public ActiveChatContract.DataListener provideActiveChatDataListener(ApiService apiService) {
		return new ActiveChatDataservice(apiService);
	}

	/**
	 * The details and profile repositories take only the database, with no ApiService dependency.
	 */
	@Provides
	public FNDetailsRepository provideFNDetailsRepository(AppDatabase appDatabase) {
		return new FNDetailsRepository(appDatabase);
	}

	@Provides
	public ProfileRepository provideProfileRepository(AppDatabase appDatabase) {
		return new ProfileRepository(appDatabase);
	}
}
