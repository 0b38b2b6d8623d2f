/*
 * Wires the app's object graph by hand with Dagger runtime types: factories for the app, common,
 * network, data-listener and interactor modules are chained into providers, and providers are
 * handed to members injectors. Builder collects the modules, checks the two required ones, fills
 * the optional ones with defaults and then constructs the component. The constructor runs
 * initialize once, and after that each inject overload passes its target to the matching members
 * injector, which pulls its values from the shared providers. Context, AppExecutors, AppDatabase
 * and PrefManager are cached per component through DoubleCheck. The network chain, repositories
 * and data listeners are not cached, so their factories run again on each injection.
 */
package lib.milvik.dagger;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import lib.milvik.auditreferrer.ReferralAuditService;
import lib.milvik.auditreferrer.ReferralAuditService_MembersInjector;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.authentication.customauth.CustomAuthFragment_MembersInjector;
import lib.milvik.base.BaseFragment;
import lib.milvik.base.BaseFragment_MembersInjector;
import lib.milvik.common.AppUpdateActivity;
import lib.milvik.common.AppUpdateActivity_MembersInjector;
import lib.milvik.common.WebviewActivity;
import lib.milvik.common.WebviewActivity_MembersInjector;
import lib.milvik.consultationnotes.CNContract;
import lib.milvik.consultationnotes.CNFragment;
import lib.milvik.consultationnotes.CNFragment_MembersInjector;
import lib.milvik.consultationnotes.CNViewModel;
import lib.milvik.consultationnotes.CNViewModel_MembersInjector;
import lib.milvik.db.AppDatabase;
import lib.milvik.doctorprofile.DoctorListRepo;
import lib.milvik.doctorprofile.DoctorListViewModel;
import lib.milvik.doctorprofile.DoctorListViewModel_MembersInjector;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment_MembersInjector;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsRepository;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsViewModel;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsViewModel_MembersInjector;
import lib.milvik.findnearest.fnfacilitylist.FNListFragment;
import lib.milvik.findnearest.fnfacilitylist.FNListFragment_MembersInjector;
import lib.milvik.findnearest.fnfacilitylist.FNListRepository;
import lib.milvik.findnearest.fnfacilitylist.FNListViewModel;
import lib.milvik.findnearest.fnfacilitylist.FNListViewModel_MembersInjector;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.findnearest.fntopics.FNTopicFragment_MembersInjector;
import lib.milvik.findnearest.fntopics.FNTopicRepository;
import lib.milvik.findnearest.fntopics.FNTopicViewModel;
import lib.milvik.findnearest.fntopics.FNTopicViewModel_MembersInjector;
import lib.milvik.firebaseregistration.FirebaseRegTokenUpdateService;
import lib.milvik.firebaseregistration.FirebaseRegTokenUpdateService_MembersInjector;
import lib.milvik.healthprogram.HealthProgramRepo;
import lib.milvik.healthprogram.HealthProgramViewModel;
import lib.milvik.healthprogram.HealthProgramViewModel_MembersInjector;
import lib.milvik.healthprogram.HealthProgramWorkManager;
import lib.milvik.healthprogram.HealthProgramWorkManager_MembersInjector;
import lib.milvik.healthquestions.hqdetails.HQDetailsRepository;
import lib.milvik.healthquestions.hqdetails.HQDetailsViewModel;
import lib.milvik.healthquestions.hqdetails.HQDetailsViewModel_MembersInjector;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment_MembersInjector;
import lib.milvik.healthquestions.hqtopic.HQTopicRepository;
import lib.milvik.healthquestions.hqtopic.HQTopicViewModel;
import lib.milvik.healthquestions.hqtopic.HQTopicViewModel_MembersInjector;
import lib.milvik.login.loginenternumber.LoginEnterNumberFragment;
import lib.milvik.login.loginenternumber.LoginEnterNumberFragment_MembersInjector;
import lib.milvik.login.loginenternumber.LoginEnterNumberRepository;
import lib.milvik.login.loginenternumber.LoginEnterNumberViewModel;
import lib.milvik.login.loginenternumber.LoginEnterNumberViewModel_MembersInjector;
import lib.milvik.login.loginselectlang.LoginLangSelectionFragment;
import lib.milvik.login.loginselectlang.LoginLangSelectionFragment_MembersInjector;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberFragment;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberFragment_MembersInjector;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberRepository;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberViewModel;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberViewModel_MembersInjector;
import lib.milvik.mypolicy.MyPolicyContract;
import lib.milvik.mypolicy.MyPolicyFragment;
import lib.milvik.mypolicy.MyPolicyFragment_MembersInjector;
import lib.milvik.profiledetails.ProfileDetailsFragment;
import lib.milvik.profiledetails.ProfileDetailsFragment_MembersInjector;
import lib.milvik.profiledetails.ProfileRepository;
import lib.milvik.retrofit.ApiService;
import lib.milvik.settings.MySettingsDialogFragment;
import lib.milvik.settings.MySettingsDialogFragment_MembersInjector;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.settings.MySettingsFragment_MembersInjector;
import lib.milvik.splashscreen.SplashRepository;
import lib.milvik.splashscreen.SplashViewModel;
import lib.milvik.splashscreen.SplashViewModel_MembersInjector;
import lib.milvik.subhome.SubhomeContract;
import lib.milvik.subhome.SubhomeFragment;
import lib.milvik.subhome.SubhomeFragment_MembersInjector;
import lib.milvik.subhome.SubhomeViewModel;
import lib.milvik.subhome.SubhomeViewModel_MembersInjector;
import lib.milvik.talktodoctor.TalkToDoctorFragment;
import lib.milvik.talktodoctor.TalkToDoctorFragment_MembersInjector;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment_MembersInjector;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatContract;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment_MembersInjector;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment_MembersInjector;
import lib.milvik.talktodoctor.chat.chatform.CCFormRepository;
import lib.milvik.talktodoctor.chat.chatform.CCFormViewModel;
import lib.milvik.talktodoctor.chat.chatform.CCFormViewModel_MembersInjector;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditJobService;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditJobService_MembersInjector;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditService;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditService_MembersInjector;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment_MembersInjector;
import lib.milvik.userregistration.UserRegistrationFragment;
import lib.milvik.userregistration.UserRegistrationFragment_MembersInjector;
import lib.milvik.userregistration.UserRegistrationRepository;
import lib.milvik.userregistration.UserRegistrationViewModel;
import lib.milvik.userregistration.UserRegistrationViewModel_MembersInjector;
import lib.milvik.utils.AppExecutors;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.UtilServices;
import lib.milvik.utils.UtilServices_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent with one provider field per binding and one members-injector field per
 * injectable type. All of them are assigned in initialize and never reassigned here, so the graph
 * is fixed once the constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped with DoubleCheck, so the first get() runs the module method and every later get() on
   * this component returns that same AppExecutors.
   */
  public Provider<AppExecutors> providesAppExecutorsProvider;

  /**
   * Also wrapped with DoubleCheck, so one Context instance is shared by the database, preferences,
   * language-selection and service injectors of this component.
   */
  public Provider<Context> provideContextProvider;

  /**
   * Cached per component. It is built from the cached Context and AppExecutors, so every
   * repository and injector that asks for it receives the same AppDatabase.
   */
  public Provider<AppDatabase> providesAppDatabaseProvider;

  /**
   * Not wrapped in DoubleCheck. Each get() calls the network module's OkHttpClient method again,
   * and this component keeps no copy of the result.
   */
  public Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Built from provideOkHttpClientProvider, so each get() also asks for a fresh OkHttpClient
   * through that uncached provider.
   */
  public Provider<Retrofit> retrofitProvider;

  /**
   * Sits at the end of the uncached chain NetworkModule to OkHttpClient to Retrofit to ApiService.
   * Each get() runs all three module methods unless the module itself caches.
   */
  public Provider<ApiService> apiServiceProvider;

  /**
   * Members injectors hold providers, not values, so the objects they set are fetched at
   * injectMembers time rather than when the component is built.
   */
  public MembersInjector<SubhomeViewModel> subhomeViewModelMembersInjector;

  public Provider<FNTopicRepository> providesFNTopicDataListenerProvider;

  /**
   * Cached per component and passed to most injectors below, so fragments, view models, services
   * and activities that take a PrefManager all share one instance.
   */
  public Provider<PrefManager> providesSharedPreferenceProvider;

  public MembersInjector<FNTopicViewModel> fNTopicViewModelMembersInjector;

  public Provider<FNDetailsRepository> providesFNDetailsDataListenerProvider;

  public MembersInjector<FNDetailsViewModel> fNDetailsViewModelMembersInjector;

  public Provider<FNListRepository> providesFNListDataListenerProvider;

  public MembersInjector<FNListViewModel> fNListViewModelMembersInjector;

  public Provider<HQDetailsRepository> providesHQDetailsRepositoryProvider;

  public MembersInjector<HQDetailsViewModel> hQDetailsViewModelMembersInjector;

  public Provider<UserRegistrationRepository> providesUserRegistrationDataListenerProvider;

  public MembersInjector<UserRegistrationViewModel> userRegistrationViewModelMembersInjector;

  public Provider<HQTopicRepository> providesHQDataserviceProvider;

  public MembersInjector<HQTopicViewModel> hQTopicViewModelMembersInjector;

  public MembersInjector<BaseFragment> baseFragmentMembersInjector;

  public MembersInjector<FirebaseRegTokenUpdateService>
      firebaseRegTokenUpdateServiceMembersInjector;

  public MembersInjector<ChatWindowDataAuditService> chatWindowDataAuditServiceMembersInjector;

  public MembersInjector<ReferralAuditService> referralAuditServiceMembersInjector;

  public MembersInjector<SplashViewModel> splashViewModelMembersInjector;

  public Provider<SplashRepository> providesSplashRepositoryProvider;

  /**
   * Typed by the contract's DataListener interface, so SubhomeViewModel receives whatever
   * implementation the data-listener module returns.
   */
  public Provider<SubhomeContract.DataListener> providesSubhomeDataListenerProvider;

  public MembersInjector<LoginLangSelectionFragment> loginLangSelectionFragmentMembersInjector;

  public MembersInjector<LoginEnterNumberFragment> loginEnterNumberFragmentMembersInjector;

  public MembersInjector<SubhomeFragment> subhomeFragmentMembersInjector;

  public MembersInjector<CNFragment> cNFragmentMembersInjector;

  public MembersInjector<FNTopicFragment> fNTopicFragmentMembersInjector;

  public MembersInjector<FNListFragment> fNListFragmentMembersInjector;

  public MembersInjector<FNDetailsFragment> fNDetailsFragmentMembersInjector;

  public MembersInjector<MySettingsDialogFragment> mySettingsDialogFragmentMembersInjector;

  public MembersInjector<HQTopicFragment> hQTopicFragmentMembersInjector;

  /**
   * Unlike the other data listeners, this one is built from the database and PrefManager rather
   * than the ApiService.
   */
  public Provider<MyPolicyContract.DataListener> providesMyPlanDataListenerProvider;

  public MembersInjector<MyPolicyFragment> myPolicyFragmentMembersInjector;

  public Provider<ProfileRepository> profileRepositoryProvider;

  public MembersInjector<ProfileDetailsFragment> profileDetailsFragmentMembersInjector;

  public MembersInjector<MySettingsFragment> mySettingsFragmentMembersInjector;

  public MembersInjector<UtilServices> utilServicesMembersInjector;

  public MembersInjector<CustomAuthFragment> customAuthFragmentMembersInjector;

  public MembersInjector<ChatWindowFragment> chatWindowFragmentMembersInjector;

  public MembersInjector<LoginValidateNumberFragment> loginValidateNumberFragmentMembersInjector;

  public MembersInjector<ChatConsultationFragment> chatConsultationFragmentMembersInjector;

  public MembersInjector<CCFormFragment> cCFormFragmentMembersInjector;

  public MembersInjector<TalkToDoctorFragment> talkToDoctorFragmentMembersInjector;

  public Provider<ActiveChatContract.DataListener> providesActiceChatDataListenerProvider;

  public MembersInjector<ActiveChatFragment> activeChatFragmentMembersInjector;

  public MembersInjector<ChatWindowDataAuditJobService> chatWindowDataAuditJobServiceMembersInjector;

  public MembersInjector<UserRegistrationFragment> userRegistrationFragmentMembersInjector;

  public Provider<CNContract.DataListener> providesCNDataListenerProvider;

  public MembersInjector<CNViewModel> cNViewModelMembersInjector;

  public Provider<LoginEnterNumberRepository> providesLoginRepoProvider;

  public MembersInjector<LoginEnterNumberViewModel> loginEnterNumberViewModelMembersInjector;

  public Provider<LoginValidateNumberRepository> providesValidateLoginRepoProvider;

  public MembersInjector<LoginValidateNumberViewModel> loginValidateNumberViewModelMembersInjector;

  public Provider<DoctorListRepo> providesDoctorRepoProvider;

  public MembersInjector<DoctorListViewModel> doctorListViewModelMembersInjector;

  public Provider<CCFormRepository> providesCCFromRepoProvider;

  public MembersInjector<CCFormViewModel> cCFormViewModelMembersInjector;

  public MembersInjector<HealthProgramWorkManager> healthProgramWorkManagerMembersInjector;

  public Provider<HealthProgramRepo> providesHealthRepoProvider;

  public MembersInjector<HealthProgramViewModel> healthProgramViewModelMembersInjector;

  public MembersInjector<WebviewActivity> webviewActivityMembersInjector;

  public MembersInjector<AppUpdateActivity> appUpdateActivityMembersInjector;

  /**
   * Assumes the Builder's modules are non-null, which build() guarantees. A Builder passed in
   * directly without build() would hand null modules to the factories.
   */
  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Callers must set AppModule and NetworkModule before build() or it
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory or injector constructor receives the current value of a
   * provider field, so a provider must be assigned before anything that depends on it is
   * constructed. Otherwise the dependent would capture null and fail only when it is later asked
   * for a value.
   */
  private void initialize(final Builder builder) {
    // Assigned first because the database and PrefManager providers below both take it.
    this.provideContextProvider =
        DoubleCheck.provider(new AppModule_ProvideContextFactory(builder.appModule));
    // Must exist before the database provider, which takes it as its second dependency.
    this.providesAppExecutorsProvider =
        DoubleCheck.provider(
            new CommonModules_ProvidesAppExecutorsFactory(builder.commonModules));
    // DoubleCheck makes the database a single instance per component even though many factories
    // below call get() on it.
    this.providesAppDatabaseProvider =
        DoubleCheck.provider(
            new CommonModules_ProvidesAppDatabaseFactory(
                builder.commonModules, provideContextProvider, providesAppExecutorsProvider));
    // Builds the network chain without caching; the next two steps each capture the provider
    // assigned just before them.
    this.provideOkHttpClientProvider =
        new NetworkModule_ProvideOkHttpClientFactory(builder.networkModule);
    this.retrofitProvider =
        new NetworkModule_RetrofitFactory(builder.networkModule, provideOkHttpClientProvider);
    this.apiServiceProvider =
        new NetworkModule_ApiServiceFactory(builder.networkModule, retrofitProvider);
    // Gets the cached database and the uncached ApiService, so every subhome listener shares one
    // database and triggers a fresh ApiService lookup.
    this.providesSubhomeDataListenerProvider =
        new DataListenerModule_ProvidesSubhomeDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    // Captures the listener provider, so each injected SubhomeViewModel gets a listener created at
    // injection time.
    this.subhomeViewModelMembersInjector =
        new SubhomeViewModel_MembersInjector(providesSubhomeDataListenerProvider);
    // The FN topic repository depends on the database and ApiService. It is not cached, so each
    // FNTopicViewModel injection produces a new repository from the module.
    this.providesFNTopicDataListenerProvider =
        new DataListenerModule_ProvidesFNTopicDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    // Assigned here, after the first view-model injector that does not need it and before the FN
    // topic injector, which is the first one that does.
    this.providesSharedPreferenceProvider =
        DoubleCheck.provider(
            new CommonModules_ProvidesSharedPreferenceFactory(
                builder.commonModules, provideContextProvider));
    this.fNTopicViewModelMembersInjector =
        new FNTopicViewModel_MembersInjector(
            providesFNTopicDataListenerProvider, providesSharedPreferenceProvider);
    // Depends on the database only. No ApiService is passed to this repository factory.
    this.providesFNDetailsDataListenerProvider =
        new DataListenerModule_ProvidesFNDetailsDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider);
    this.fNDetailsViewModelMembersInjector =
        new FNDetailsViewModel_MembersInjector(
            providesFNDetailsDataListenerProvider, providesSharedPreferenceProvider);
    // Same wiring as the FN topic repository: the cached database plus a fresh ApiService lookup.
    this.providesFNListDataListenerProvider =
        new DataListenerModule_ProvidesFNListDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    this.fNListViewModelMembersInjector =
        new FNListViewModel_MembersInjector(
            providesFNListDataListenerProvider, providesSharedPreferenceProvider);
    // Passes the database and ApiService to the health-question details repository factory.
    this.providesHQDetailsRepositoryProvider =
        new DataListenerModule_ProvidesHQDetailsRepositoryFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    this.hQDetailsViewModelMembersInjector =
        new HQDetailsViewModel_MembersInjector(
            providesHQDetailsRepositoryProvider, providesSharedPreferenceProvider);
    // Depends on the ApiService only, so building this repository never touches the database.
    this.providesUserRegistrationDataListenerProvider =
        new DataListenerModule_ProvidesUserRegistrationDataListenerFactory(
            builder.dataListenerModule, apiServiceProvider);
    this.userRegistrationViewModelMembersInjector =
        new UserRegistrationViewModel_MembersInjector(
            providesUserRegistrationDataListenerProvider, providesSharedPreferenceProvider);
    // The health-question topic data service gets the cached database and an ApiService.
    this.providesHQDataserviceProvider =
        new DataListenerModule_ProvidesHQDataserviceFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    // Arguments follow the injector's own constructor order. Here PrefManager comes first, unlike
    // the FN and HQ details injectors, which take the repository first.
    this.hQTopicViewModelMembersInjector =
        new HQTopicViewModel_MembersInjector(
            providesSharedPreferenceProvider, providesHQDataserviceProvider);
    // Sets only what BaseFragment itself asks for, which is the shared PrefManager.
    this.baseFragmentMembersInjector =
        new BaseFragment_MembersInjector(providesSharedPreferenceProvider);
    // The token-update service receives Context, ApiService and PrefManager providers in that
    // order.
    this.firebaseRegTokenUpdateServiceMembersInjector =
        new FirebaseRegTokenUpdateService_MembersInjector(
            provideContextProvider, apiServiceProvider, providesSharedPreferenceProvider);
    // The two audit services share the same Context and ApiService providers.
    this.chatWindowDataAuditServiceMembersInjector =
        new ChatWindowDataAuditService_MembersInjector(provideContextProvider, apiServiceProvider);
    this.referralAuditServiceMembersInjector =
        new ReferralAuditService_MembersInjector(provideContextProvider, apiServiceProvider);
    // Depends on the ApiService only and is not cached.
    this.providesSplashRepositoryProvider =
        new DataListenerModule_ProvidesSplashRepositoryFactory(
            builder.dataListenerModule, apiServiceProvider);
    this.splashViewModelMembersInjector =
        new SplashViewModel_MembersInjector(
            providesSplashRepositoryProvider, providesSharedPreferenceProvider);
    // Language selection is the only fragment injector here that also takes the Context provider.
    this.loginLangSelectionFragmentMembersInjector =
        new LoginLangSelectionFragment_MembersInjector(
            providesSharedPreferenceProvider, provideContextProvider);
    // The fragment injectors from here to the my-settings dialog each take only the PrefManager
    // provider.
    this.loginEnterNumberFragmentMembersInjector =
        new LoginEnterNumberFragment_MembersInjector(providesSharedPreferenceProvider);
    this.subhomeFragmentMembersInjector =
        new SubhomeFragment_MembersInjector(providesSharedPreferenceProvider);
    this.cNFragmentMembersInjector =
        new CNFragment_MembersInjector(providesSharedPreferenceProvider);
    this.fNTopicFragmentMembersInjector =
        new FNTopicFragment_MembersInjector(providesSharedPreferenceProvider);
    this.fNListFragmentMembersInjector =
        new FNListFragment_MembersInjector(providesSharedPreferenceProvider);
    this.fNDetailsFragmentMembersInjector =
        new FNDetailsFragment_MembersInjector(providesSharedPreferenceProvider);
    this.mySettingsDialogFragmentMembersInjector =
        new MySettingsDialogFragment_MembersInjector(providesSharedPreferenceProvider);
    this.hQTopicFragmentMembersInjector =
        new HQTopicFragment_MembersInjector(providesSharedPreferenceProvider);
    // Passes the database and PrefManager to the module, not the ApiService.
    this.providesMyPlanDataListenerProvider =
        new DataListenerModule_ProvidesMyPlanDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, providesSharedPreferenceProvider);
    // MyPolicyFragment gets PrefManager first and the data listener second, matching that
    // injector's constructor.
    this.myPolicyFragmentMembersInjector =
        new MyPolicyFragment_MembersInjector(
            providesSharedPreferenceProvider, providesMyPlanDataListenerProvider);
    // Built from the database alone, and a new repository is requested on each
    // ProfileDetailsFragment injection.
    this.profileRepositoryProvider =
        new DataListenerModule_ProfileRepositoryFactory(
            builder.dataListenerModule, providesAppDatabaseProvider);
    this.profileDetailsFragmentMembersInjector =
        new ProfileDetailsFragment_MembersInjector(
            providesSharedPreferenceProvider, profileRepositoryProvider);
    this.mySettingsFragmentMembersInjector =
        new MySettingsFragment_MembersInjector(providesSharedPreferenceProvider);
    // UtilServices receives the cached PrefManager and the cached database.
    this.utilServicesMembersInjector =
        new UtilServices_MembersInjector(providesSharedPreferenceProvider, providesAppDatabaseProvider);
    this.customAuthFragmentMembersInjector =
        new CustomAuthFragment_MembersInjector(providesSharedPreferenceProvider);
    this.chatWindowFragmentMembersInjector =
        new ChatWindowFragment_MembersInjector(providesSharedPreferenceProvider);
    this.loginValidateNumberFragmentMembersInjector =
        new LoginValidateNumberFragment_MembersInjector(providesSharedPreferenceProvider);
    this.chatConsultationFragmentMembersInjector =
        new ChatConsultationFragment_MembersInjector(providesSharedPreferenceProvider);
    this.cCFormFragmentMembersInjector =
        new CCFormFragment_MembersInjector(providesSharedPreferenceProvider);
    this.talkToDoctorFragmentMembersInjector =
        new TalkToDoctorFragment_MembersInjector(providesSharedPreferenceProvider);
    // Depends on the ApiService only and is handed straight to the fragment injector that follows,
    // not to a view model.
    this.providesActiceChatDataListenerProvider =
        new DataListenerModule_ProvidesActiceChatDataListenerFactory(
            builder.dataListenerModule, apiServiceProvider);
    this.activeChatFragmentMembersInjector =
        new ActiveChatFragment_MembersInjector(
            providesSharedPreferenceProvider, providesActiceChatDataListenerProvider);
    // The job-service variant of chat-window auditing uses the same Context and ApiService
    // providers as the plain service.
    this.chatWindowDataAuditJobServiceMembersInjector =
        new ChatWindowDataAuditJobService_MembersInjector(provideContextProvider, apiServiceProvider);
    this.userRegistrationFragmentMembersInjector =
        new UserRegistrationFragment_MembersInjector(providesSharedPreferenceProvider);
    // The consultation-notes listener uses the database and ApiService. Its view-model injector
    // takes only this listener and no PrefManager.
    this.providesCNDataListenerProvider =
        new DataListenerModule_ProvidesCNDataListenerFactory(
            builder.dataListenerModule, providesAppDatabaseProvider, apiServiceProvider);
    this.cNViewModelMembersInjector = new CNViewModel_MembersInjector(providesCNDataListenerProvider);
    // Repositories from here on come from the interactor module rather than the data-listener
    // module.
    this.providesLoginRepoProvider =
        new InteractorModule_ProvidesLoginRepoFactory(builder.interactorModule, apiServiceProvider);
    // The number-entry view model takes only its repository, with no PrefManager.
    this.loginEnterNumberViewModelMembersInjector =
        new LoginEnterNumberViewModel_MembersInjector(providesLoginRepoProvider);
    // Like the number-entry repository, this one takes only the ApiService from the interactor
    // module.
    this.providesValidateLoginRepoProvider =
        new InteractorModule_ProvidesValidateLoginRepoFactory(
            builder.interactorModule, apiServiceProvider);
    this.loginValidateNumberViewModelMembersInjector =
        new LoginValidateNumberViewModel_MembersInjector(providesValidateLoginRepoProvider);
    // The doctor-list repository takes ApiService before the database, matching the factory's
    // constructor order.
    this.providesDoctorRepoProvider =
        new InteractorModule_ProvidesDoctorRepoFactory(
            builder.interactorModule, apiServiceProvider, providesAppDatabaseProvider);
    this.doctorListViewModelMembersInjector =
        new DoctorListViewModel_MembersInjector(providesDoctorRepoProvider);
    // Takes only the ApiService, so the chat-form view model's repository never touches the
    // database here.
    this.providesCCFromRepoProvider =
        new InteractorModule_ProvidesCCFromRepoFactory(
            builder.interactorModule, apiServiceProvider);
    this.cCFormViewModelMembersInjector =
        new CCFormViewModel_MembersInjector(providesCCFromRepoProvider);
    // The health-program work manager is injected with the database directly, with no repository
    // in between.
    this.healthProgramWorkManagerMembersInjector =
        new HealthProgramWorkManager_MembersInjector(providesAppDatabaseProvider);
    // Built from the database only, unlike the other interactor repositories, which all take the
    // ApiService.
    this.providesHealthRepoProvider =
        new InteractorModule_ProvidesHealthRepoFactory(
            builder.interactorModule, providesAppDatabaseProvider);
    // Combines the health repository with the shared PrefManager.
    this.healthProgramViewModelMembersInjector =
        new HealthProgramViewModel_MembersInjector(
            providesHealthRepoProvider, providesSharedPreferenceProvider);
    // Both activity injectors take only PrefManager, so they share the same instance as the
    // fragments.
    this.webviewActivityMembersInjector =
        new WebviewActivity_MembersInjector(providesSharedPreferenceProvider);
    this.appUpdateActivityMembersInjector =
        new AppUpdateActivity_MembersInjector(providesSharedPreferenceProvider);
  }

  /**
   * Each inject overload only forwards to the injector built in initialize. Java picks the
   * overload from the argument's static type, so a subclass instance gets the injector of the
   * declared type it was passed as.
   */
  @Override
  public void inject(SubhomeViewModel subhomeViewModel) {
    subhomeViewModelMembersInjector.injectMembers(subhomeViewModel);
  }

  /**
   * Example trace: injecting an FNTopicViewModel calls get() on the FN topic provider. That runs
   * the data-listener module with the cached database and an ApiService built through OkHttpClient
   * and Retrofit, and then calls get() on the cached PrefManager.
   */
  @Override
  public void inject(FNTopicViewModel fnTopicViewModel) {
    fNTopicViewModelMembersInjector.injectMembers(fnTopicViewModel);
  }

  @Override
  public void inject(FNDetailsViewModel fnDetailsViewModel) {
    fNDetailsViewModelMembersInjector.injectMembers(fnDetailsViewModel);
  }

  @Override
  public void inject(FNListViewModel fnListViewModel) {
    fNListViewModelMembersInjector.injectMembers(fnListViewModel);
  }

  @Override
  public void inject(HQDetailsViewModel hqDetailsViewModel) {
    hQDetailsViewModelMembersInjector.injectMembers(hqDetailsViewModel);
  }

  @Override
  public void inject(UserRegistrationViewModel userRegistrationViewModel) {
    userRegistrationViewModelMembersInjector.injectMembers(userRegistrationViewModel);
  }

  @Override
  public void inject(HQTopicViewModel hqTopicViewModel) {
    hQTopicViewModelMembersInjector.injectMembers(hqTopicViewModel);
  }

  /**
   * An object passed here typed as BaseFragment receives only the members that the BaseFragment
   * injector sets, even if its runtime class needs more.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * Sets the token-update service's Context, ApiService and PrefManager members from the same
   * providers as the rest of the graph.
   */
  @Override
  public void inject(FirebaseRegTokenUpdateService firebaseRegTokenUpdateService) {
    firebaseRegTokenUpdateServiceMembersInjector.injectMembers(firebaseRegTokenUpdateService);
  }

  /**
   * Each call pulls a fresh ApiService through the uncached network chain, while the Context is
   * the shared cached one.
   */
  @Override
  public void inject(ChatWindowDataAuditService chatWindowDataAuditService) {
    chatWindowDataAuditServiceMembersInjector.injectMembers(chatWindowDataAuditService);
  }

  @Override
  public void inject(ReferralAuditService referralAuditService) {
    // Injected with the same Context and ApiService providers as the chat audit services.
    referralAuditServiceMembersInjector.injectMembers(referralAuditService);
  }

  /**
   * Each injection asks the module for a new SplashRepository.
   */
  @Override
  public void inject(SplashViewModel splashViewModel) {
    splashViewModelMembersInjector.injectMembers(splashViewModel);
  }

  /**
   * Sets both PrefManager and Context, which are the cached per-component instances.
   */
  @Override
  public void inject(LoginLangSelectionFragment loginLangSelectionFragment) {
    loginLangSelectionFragmentMembersInjector.injectMembers(loginLangSelectionFragment);
  }

  @Override
  public void inject(LoginEnterNumberFragment loginEnterNumberFragment) {
    loginEnterNumberFragmentMembersInjector.injectMembers(loginEnterNumberFragment);
  }

  @Override
  public void inject(SubhomeFragment subhomeFragment) {
    subhomeFragmentMembersInjector.injectMembers(subhomeFragment);
  }

  @Override
  public void inject(CNFragment cnFragment) {
    cNFragmentMembersInjector.injectMembers(cnFragment);
  }

  @Override
  public void inject(FNTopicFragment fnTopicFragment) {
    fNTopicFragmentMembersInjector.injectMembers(fnTopicFragment);
  }

  @Override
  public void inject(FNListFragment fnListFragment) {
    fNListFragmentMembersInjector.injectMembers(fnListFragment);
  }

  @Override
  public void inject(FNDetailsFragment fnDetailsFragment) {
    fNDetailsFragmentMembersInjector.injectMembers(fnDetailsFragment);
  }

  @Override
  public void inject(MySettingsDialogFragment mySettingsDialogFragment) {
    mySettingsDialogFragmentMembersInjector.injectMembers(mySettingsDialogFragment);
  }

  @Override
  public void inject(HQTopicFragment hqTopicFragment) {
    hQTopicFragmentMembersInjector.injectMembers(hqTopicFragment);
  }

  /**
   * Every MyPolicyFragment injection obtains a new data listener from the module, so two fragments
   * do not share one listener through this component.
   */
  @Override
  public void inject(MyPolicyFragment myPolicyFragment) {
    myPolicyFragmentMembersInjector.injectMembers(myPolicyFragment);
  }

  /**
   * The profile repository is requested again on every call, while the database behind it is
   * shared.
   */
  @Override
  public void inject(ProfileDetailsFragment profileDetailsFragment) {
    profileDetailsFragmentMembersInjector.injectMembers(profileDetailsFragment);
  }

  @Override
  public void inject(MySettingsFragment mySettingsFragment) {
    mySettingsFragmentMembersInjector.injectMembers(mySettingsFragment);
  }

  /**
   * Sets PrefManager and the database, both of which are the same instances used everywhere else
   * in this component.
   */
  @Override
  public void inject(UtilServices utilServices) {
    utilServicesMembersInjector.injectMembers(utilServices);
  }

  @Override
  public void inject(CustomAuthFragment customAuthFragment) {
    customAuthFragmentMembersInjector.injectMembers(customAuthFragment);
  }

  @Override
  public void inject(ChatWindowFragment chatWindowFragment) {
    chatWindowFragmentMembersInjector.injectMembers(chatWindowFragment);
  }

  @Override
  public void inject(LoginValidateNumberFragment loginValidateNumberFragment) {
    loginValidateNumberFragmentMembersInjector.injectMembers(loginValidateNumberFragment);
  }

  @Override
  public void inject(ChatConsultationFragment chatConsultationFragment) {
    chatConsultationFragmentMembersInjector.injectMembers(chatConsultationFragment);
  }

  @Override
  public void inject(CCFormFragment ccFormFragment) {
    cCFormFragmentMembersInjector.injectMembers(ccFormFragment);
  }

  @Override
  public void inject(TalkToDoctorFragment talkToDoctorFragment) {
    talkToDoctorFragmentMembersInjector.injectMembers(talkToDoctorFragment);
  }

  /**
   * Sets PrefManager and a newly requested active-chat data listener.
   */
  @Override
  public void inject(ActiveChatFragment activeChatFragment) {
    activeChatFragmentMembersInjector.injectMembers(activeChatFragment);
  }

  @Override
  public void inject(ChatWindowDataAuditJobService chatWindowDataAuditJobService) {
    chatWindowDataAuditJobServiceMembersInjector.injectMembers(chatWindowDataAuditJobService);
  }

  @Override
  public void inject(UserRegistrationFragment userRegistrationFragment) {
    userRegistrationFragmentMembersInjector.injectMembers(userRegistrationFragment);
  }

  /**
   * Only the data listener is set here; no PrefManager is passed to this view model.
   */
  @Override
  public void inject(CNViewModel cnViewModel) {
    cNViewModelMembersInjector.injectMembers(cnViewModel);
  }

  @Override
  public void inject(LoginEnterNumberViewModel loginEnterNumberViewModel) {
    loginEnterNumberViewModelMembersInjector.injectMembers(loginEnterNumberViewModel);
  }

  @Override
  public void inject(LoginValidateNumberViewModel loginValidateNumberViewModel) {
    loginValidateNumberViewModelMembersInjector.injectMembers(loginValidateNumberViewModel);
  }

  @Override
  public void inject(DoctorListViewModel doctorListViewModel) {
    doctorListViewModelMembersInjector.injectMembers(doctorListViewModel);
  }

  @Override
  public void inject(CCFormViewModel ccFormViewModel) {
    cCFormViewModelMembersInjector.injectMembers(ccFormViewModel);
  }

  /**
   * The work manager gets the cached database, so it writes through the same instance the
   * repositories use.
   */
  @Override
  public void inject(HealthProgramWorkManager healthProgramWorkManager) {
    healthProgramWorkManagerMembersInjector.injectMembers(healthProgramWorkManager);
  }

  @Override
  public void inject(HealthProgramViewModel healthProgramViewModel) {
    healthProgramViewModelMembersInjector.injectMembers(healthProgramViewModel);
  }

  /**
   * Only PrefManager is set on the web view activity.
   */
  @Override
  public void inject(WebviewActivity webviewActivity) {
    webviewActivityMembersInjector.injectMembers(webviewActivity);
  }

  /**
   * Last binding; like the web view activity, only PrefManager is set.
   */
  @Override
  public void inject(AppUpdateActivity appUpdateActivity) {
    appUpdateActivityMembersInjector.injectMembers(appUpdateActivity);
  }

  /**
   * Collects the module instances that initialize reads. Fields left null are either rejected or
   * defaulted by build().
   */
  public static final class Builder {
    /**
     * Required: build() throws if it is still null.
     */
    public AppModule appModule;

    /**
     * Optional: build() creates a default CommonModules when none is set.
     */
    public CommonModules commonModules;

    /**
     * Required like appModule, since the network chain has no default here.
     */
    public NetworkModule networkModule;

    /**
     * Optional; defaulted by build().
     */
    public DataListenerModule dataListenerModule;

    /**
     * Optional; defaulted by build().
     */
    public InteractorModule interactorModule;

    public Builder() {}

    /**
     * Checks the required modules in a fixed order, so with both missing the AppModule error is
     * the one reported. Defaults are stored back into this Builder, so a second build() reuses the
     * same module objects. Each build() still creates a new component with its own DoubleCheck
     * caches, for example a separate database instance per component.
     */
    public AppComponent build() {
      // Fails fast with IllegalStateException, since the Context provider and everything built on
      // it need this module.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // A new CommonModules is created only if none was set earlier.
      if (commonModules == null) {
        this.commonModules = new CommonModules();
      }
      // Checked after commonModules is defaulted, so a missing NetworkModule still leaves a
      // default CommonModules stored in this Builder.
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      // Defaulted when absent, and the default is kept on this Builder.
      if (dataListenerModule == null) {
        this.dataListenerModule = new DataListenerModule();
      }
      // Like the other optional modules, the default is stored back on the Builder.
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // Passes this Builder, whose module fields are all non-null at this point.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException without a message. A later call
     * replaces an earlier module.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException();
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * Setting this replaces the default that build() would otherwise create.
     */
    public Builder commonModules(CommonModules commonModules) {
      if (commonModules == null) {
        throw new NullPointerException();
      }
      this.commonModules = commonModules;
      return this;
    }

    /**
     * Null is rejected here, and leaving it unset makes build() throw instead.
     */
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException();
      }
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Overrides the default data-listener module, and null is rejected immediately.
     */
    public Builder dataListenerModule(DataListenerModule dataListenerModule) {
      if (dataListenerModule == null) {
        throw new NullPointerException();
      }
      this.dataListenerModule = dataListenerModule;
      return this;
    }

    /**
     * Same contract as the other setters: null throws and the builder is returned for chaining.
     */
    public Builder interactorModule(InteractorModule interactorModule) {
      if (interactorModule == null) {
        throw new NullPointerException();
      }
      this.interactorModule = interactorModule;
      return this;
    }
  }
}
