/*
 * Declares the application-wide object graph: it combines five modules into one set of bindings.
 * It exposes one inject method for each activity, fragment, view model, service or worker whose
 * fields need filling. Callers build the component once, keep it, and call the matching inject
 * overload on an already constructed object before that object reads its injected fields. Bindings
 * marked with ApplicationScope, such as those in CommonModules, live as long as the component
 * instance. Every class injected through the same component therefore shares them.
 */
package lib.milvik.dagger;

import dagger.Component;

import lib.milvik.auditreferrer.ReferralAuditService;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.base.BaseFragment;
import lib.milvik.common.AppUpdateActivity;
import lib.milvik.common.WebviewActivity;
import lib.milvik.consultationnotes.CNFragment;
import lib.milvik.consultationnotes.CNViewModel;
import lib.milvik.doctorprofile.DoctorListViewModel;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsViewModel;
import lib.milvik.findnearest.fnfacilitylist.FNListFragment;
import lib.milvik.findnearest.fnfacilitylist.FNListViewModel;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.findnearest.fntopics.FNTopicViewModel;
import lib.milvik.firebaseregistration.FirebaseRegTokenUpdateService;
import lib.milvik.healthprogram.HealthProgramViewModel;
import lib.milvik.healthprogram.HealthProgramWorkManager;
import lib.milvik.healthquestions.hqdetails.HQDetailsViewModel;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment;
import lib.milvik.healthquestions.hqtopic.HQTopicViewModel;
import lib.milvik.login.loginenternumber.LoginEnterNumberFragment;
import lib.milvik.login.loginenternumber.LoginEnterNumberViewModel;
import lib.milvik.login.loginselectlang.LoginLangSelectionFragment;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberFragment;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberViewModel;
import lib.milvik.mypolicy.MyPolicyFragment;
import lib.milvik.profiledetails.ProfileDetailsFragment;
import lib.milvik.settings.MySettingsDialogFragment;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.splashscreen.SplashViewModel;
import lib.milvik.subhome.SubhomeFragment;
import lib.milvik.subhome.SubhomeViewModel;
import lib.milvik.talktodoctor.TalkToDoctorFragment;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormViewModel;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditJobService;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditService;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;
import lib.milvik.userregistration.UserRegistrationFragment;
import lib.milvik.userregistration.UserRegistrationViewModel;
import lib.milvik.utils.UtilServices;

/**
 * ApplicationScope on the component is what permits scoped bindings in its modules. A module
 * method annotated with a different scope would fail to compile against this component.
 */
@ApplicationScope
@Component(modules = {AppModule.class, NetworkModule.class, InteractorModule.class, CommonModules.class, DataListenerModule.class})
public interface AppComponent {
    // Each overload injects only the members visible to its parameter type. Java picks the
    // overload from the static type at the call site.
    void inject(ReferralAuditService service);

    void inject(CustomAuthFragment customAuthFragment);

    // Passing a subclass through a BaseFragment-typed reference selects this overload. Only
    // BaseFragment's own injected members are then filled, and the subclass's fields stay null.
    void inject(BaseFragment baseFragment);

    void inject(AppUpdateActivity appUpdateActivity);

    void inject(WebviewActivity webviewActivity);

    void inject(CNFragment cnFragment);

    // A CNViewModel must pass through this method before it touches mDataListener, which
    // CNViewModel_MembersInjector fills from DataListenerModule.
    void inject(CNViewModel cnViewModel);

    void inject(DoctorListViewModel doctorListViewModel);

    void inject(FNDetailsFragment fnDetailsFragment);

    void inject(FNDetailsViewModel fnDetailsViewModel);

    void inject(FNListFragment fnListFragment);

    void inject(FNListViewModel fnListViewModel);

    void inject(FNTopicFragment fnTopicFragment);

    void inject(FNTopicViewModel fnTopicViewModel);

    void inject(FirebaseRegTokenUpdateService firebaseRegTokenUpdateService);

    void inject(HealthProgramViewModel healthProgramViewModel);

    // The component exposes no provision methods, so it never constructs these targets. A service
    // or worker only gets its fields once an existing instance is passed here.
    void inject(HealthProgramWorkManager healthProgramWorkManager);

    void inject(HQDetailsViewModel hqDetailsViewModel);

    void inject(HQTopicFragment hqTopicFragment);

    void inject(HQTopicViewModel hqTopicViewModel);

    void inject(LoginEnterNumberFragment loginEnterNumberFragment);

    void inject(LoginEnterNumberViewModel loginEnterNumberViewModel);

    void inject(LoginLangSelectionFragment loginLangSelectionFragment);

    void inject(LoginValidateNumberFragment loginValidateNumberFragment);

    void inject(LoginValidateNumberViewModel loginValidateNumberViewModel);

    void inject(MyPolicyFragment myPolicyFragment);

    void inject(ProfileDetailsFragment profileDetailsFragment);

    void inject(MySettingsDialogFragment mySettingsDialogFragment);

    void inject(MySettingsFragment mySettingsFragment);

    void inject(SplashViewModel splashViewModel);

    void inject(SubhomeFragment subhomeFragment);

    void inject(SubhomeViewModel subhomeViewModel);

    void inject(TalkToDoctorFragment talkToDoctorFragment);

    void inject(ChatConsultationFragment chatConsultationFragment);

    void inject(ActiveChatFragment activeChatFragment);

    void inject(CCFormFragment ccFormFragment);

    void inject(CCFormViewModel ccFormViewModel);

    void inject(ChatWindowDataAuditJobService chatWindowDataAuditJobService);

    void inject(ChatWindowDataAuditService chatWindowDataAuditService);

    void inject(ChatWindowFragment chatWindowFragment);

    void inject(UserRegistrationFragment userRegistrationFragment);

    void inject(UserRegistrationViewModel userRegistrationViewModel);

    // Adding a new injectable class means adding an overload here. Without one, that class's
    // @Inject fields are never set through this component.
    void inject(UtilServices utilServices);
}
