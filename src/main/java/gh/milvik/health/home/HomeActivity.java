/*
 * Runs the home screen: a navigation drawer, a row of feature cards and one frame where feature
 * screens are loaded as fragments by the two changeFragment overloads. Drawer items, card taps,
 * push broadcasts and notification intents each choose a screen index, and changeFragment turns
 * that index into a fragment instance. Two bound services support it: UtilServices supplies
 * preferences and must be connected before launchAuthScreen can choose how to open consultation
 * notes, and DataWiperService wipes app data on logout. Service binding follows onStart and
 * onStop, and the broadcast receiver follows onResume and onPause. Dialog results come back
 * through onDialogAgree and onDialogDisagree and are sent on by request code to the screen that
 * opened the dialog.
 */
package gh.milvik.health.home;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;

import gh.milvik.health.R;
import gh.milvik.health.onboarding.OnBoardingActivity;
import gh.milvik.health.splashpage.SplashActivity;
import gh.milvik.health.utils.DataWiperService;
import gh.milvik.health.utils.GhanaPrefManager;

import io.fabric.sdk.android.Fabric;

import java.util.HashSet;
import java.util.Set;

import lib.milvik.auditreferrer.ReferralAuditService;
import lib.milvik.authentication.AuthListener;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.authentication.systemauth.AuthenticationFragment;
import lib.milvik.base.BaseActivity;
import lib.milvik.base.BaseFragment;
import lib.milvik.common.WebviewActivity;
import lib.milvik.consultationnotes.CNFragment;
import lib.milvik.doctorprofile.DoctorDetailFragment;
import lib.milvik.doctorprofile.DoctorDetailLaunchListener;
import lib.milvik.doctorprofile.DoctorListFragment;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment;
import lib.milvik.findnearest.fnfacilitylist.FNListFragment;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.healthprogram.HealthProgramFragment;
import lib.milvik.healthquestions.hqdetails.HQDetailsFragment;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment;
import lib.milvik.mypolicy.MyPolicyFragment;
import lib.milvik.notification.NotificationUtils;
import lib.milvik.profiledetails.ProfileDetailsFragment;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.subhome.SubhomeFragment;
import lib.milvik.talktodoctor.TalkToDoctorFragment;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowLaunchListener;
import lib.milvik.utils.FBInstanceProvider;
import lib.milvik.utils.FacebookInstanceProvider;
import lib.milvik.utils.GeneralDialogFragment;
import lib.milvik.utils.ProgressListener;
import lib.milvik.utils.UtilServices;
import lib.milvik.utils.Utils;
import lib.milvik.utils.WebviewLaunchListener;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the listener interfaces of the fragments and services it hosts, so their calls arrive
 * here and this class decides which screen comes next. The state those calls share is kept in
 * public fields: the bound flags, settingAuthInProgress, isFromNotification and
 * disableTalkConsultations.
 */
public class HomeActivity extends BaseActivity implements SubhomeFragment.SubhomeFragmentListener, AuthListener,
        ProgressListener, MySettingsFragment.SettingsListener, GeneralDialogFragment.GeneralDialogFragmentListener,
        TalkToDoctorFragment.TalkToDoctorInterface, ChatConsultationFragment.ChatConsultationListener,
        HQTopicFragment.HQFragmentInterface, FNListFragment.FNListFragmentListener, ChatWindowLaunchListener,
        DoctorDetailLaunchListener, View.OnClickListener, FBInstanceProvider.FBAnalyticsInstanceProvider, FBInstanceProvider.FBComponentsInstanceProvider, WebviewLaunchListener, DataWiperService.DataWipeListener, FacebookInstanceProvider {

    public static final String TAG = "HomeActivity";
    // index to identify current nav menu item
    public static int navItemIndex = -1;

    /**
     * UtilServices boolean key. While it reads false, the next service connection turns
     * consultation-note security on and then sets this key to true, so that default is applied
     * once per set of stored data.
     */
    public static final String APP_CONSECUTIVE_LAUNCH = "app_consecutive_launch";

    // tags used to attach the fragments
    public static final String TAG_SUBHOME_FRAGMENT = "subhome_frag";
    public static final String TAG_HEALTH_QUESTIONS_FRAGMENT = "health_frag";
    public static final String TAG_MY_PLAN_FRAGMENT = "myplan_frag";
    public static final String TAG_AUTHENTICATION_FRAGMENT = "auth_frag";
    public static final String TAG_SETTINGS = "settings_frag";
    public static final String TAG_ABOUT_US = "about_us_activity";
    public static final String TAG_PROFILE_DETAILS = "profile_details";
    public static final String TAG_CONSULTATION_FRAGMENT = "cons_frag";
    public static final String TAG_CUST_AUTHENTICATION_FRAGMENT = "cust_auth_frag";
    public static final String TAG_DOCTOR_DETAIL_SCREEN = "doc_detail_screen";
    public static final String TAG_DOCTOR_LIS_SCREEN = "doc_lis_screen";
    public static final String TAG_CHAT_CONSULTATION_SCREEN = "chat_cons_frag";
    public static final String TAG_CHAT_CONSULTATION_FORM_SCREEN = "chat_cons_form_frag";
    public static final String TAG_CHAT_WINDOW_SCREEN = "chat_window_frag";
    public static final String TAG_ACTIVE_CHATS_SCREEN = "active_chats_frag";
    public static final String TAG_FIND_NEAREST_FRAGMENT = "find_nearest_frag";
    public static final String TAG_TALK_TO_DOCTOR="talk_to_doctor";
    public static final String TAG_FN_DETAILS_SCREEN="fn_details_frag";
    public static final String TAG_HQ_DETAILS_SCREEN = "hq_details_frag";
    public static final String TAG_HEALTH_PROGRAM = "tag_health_program";
    /**
     * Static like navItemIndex and assigned next to it whenever a screen is chosen.
     */
    public static String CURRENT_TAG = "";
    /**
     * Screen indexes for changeFragment. The one-argument overload has a case for 0 to 6, 8 to 14,
     * 17 and 19. The Bundle overload covers 14, 15, 16 and 18. Index 7 has a case in neither,
     * because About is opened in a web view by loadRelativeActivity.
     */
    public static final int SUBHOME_FRAGMENT = 0;
    public static final int AUTH_FRAGMENT = 1;
    public static final int FINDNEAREST_FRAGMENT = 2;
    public static final int TALKTODOCTOR_FRAGMENT = 3;
    public static final int HEALTH_QUESTIONS_FRAGMENT = 4;
    public final static int MYPLAN_FRAGMENT = 5;
    public final static int SETTINGS_FRAGMENT = 6;
    public final static int ABOUTUS_FRAGMENT = 7;
    public final static int PROFILE_DETAILS_FRAGMENT = 8;
    public final static int CONSULTATION_NOTES_FRAGMENT = 9;
    public final static int CUST_AUTH_FRAGMENT = 10;
    public final static int CHAT_CONSULTATION_FRAGMENT = 11;
    public final static int CHAT_CONSULTATION_FORM_FRAGMENT = 12;
    public final static int ACTIVE_CHATS_FRAGMENT = 13;
    public final static int CHAT_WINDOW_FRAGMENT = 14;
    public final static int HQ_DETAILS_FRAGMENT = 15;
    public final static int FN_DETAILS_FRAGMENT=16;
    public final static int DOCTOR_LISTING_FRAGMENT = 17;
    public final static int DOCTOR_DETAIL_FRAGMENT = 18;
   public final static int HEALTH_PROGRAM_FRAGMENT = 19;

    /**
     * Created once in the constructor, so the same objects go to bindService in onStart and to
     * unbindService in onStop. unbindService must be given the connection that was bound.
     */
    public ServiceConnection utilServiceConnection, dataWiperServiceConnection;

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public DrawerLayout drawer;
    public View navHeader;
    public ImageView imgNavHeaderBg, imgProfile, ivHomeBackground;
    public TextView navTitle,navDesc;
    /**
     * mBound runs from the UtilServices connection until onStop or a disconnect. dwBound runs from
     * the DataWiperService connection until onStop. activityIsActive runs from onResume until
     * onPause and gates the progress bar.
     */
    public boolean mBound, dwBound,activityIsActive;

    public AppEventsLogger logger;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Reached only after mBound is true. A few callers, such as defaultAuthError and authSuccess,
     * use it without checking.
     */
    public UtilServices mService;
    public DataWiperService dwService;
    /**
     * One receiver instance, built in initNotification and registered for several actions in each
     * onResume. A single call in onPause removes it again.
     */
    public BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * True while the user changes consultation-note security from settings. launchAuthScreen,
     * defaultAuthError and authSuccess branch on it. The auth callbacks and the branches that find
     * no password clear it.
     */
    public boolean settingAuthInProgress = false;
    /**
     * Records a wipe requested while DataWiperService was unbound, so the connection callback can
     * carry it out once it binds.
     */
    public boolean logoutUserDuetoInactivePolicy = false;
    /**
     * Marks a pending consultation-notes request. It is set by a consultation-complete
     * notification or by launchAuthScreen running before UtilServices is bound. The UtilServices
     * connection replays the request and clears the flag.
     */
    public boolean isFromNotification;
    public FirebaseAnalytics firebaseAnalytics;
    public NavigationView navigationView;
    public LinearLayout llInfoMessageLayout;
    public ImageView ivInfoMessagePic;
    public TextView tvInfoMessageTitle, tvInfoMessageDesc;
    public CardView consultationCard, healthCard, findNearestCard, talkToDoctor,claimButton;
    /**
     * Dialog request codes, filled in onCreate. onDialogAgree and onDialogDisagree look a code up
     * in these sets to find the fragment that should receive the result. The sets share no code,
     * so the order of the checks does not change the outcome.
     */
    public Set<Integer> talktoDoctorCodes = new HashSet<>();
    public Set<Integer> fnTopicFragmentCodes = new HashSet<>();
    public Set<Integer> customAuthFragmentCodes = new HashSet<>();
    public Set<Integer> myPolicyFragmentCodes = new HashSet<>();
    public Set<Integer> chatWindowFragmentCodes = new HashSet<>();
    /**
     * False until a remote-config fetch succeeds. While true, the talk-to-doctor card and drawer
     * item show the holiday dialog instead of opening the screen.
     */
    public boolean disableTalkConsultations;
    /**
     * Ids from the last chat notification intent. Both read 0 when the extra is absent.
     */
    public Long chatConsReqId,eventId;

    /**
     * Runs before onCreate, when no context is available yet. Only the two service connections are
     * built here, and they need none.
     */
    public HomeActivity() {
        // Back navigation listener that is created but never attached.
        new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSupportFragmentManager().popBackStack();
            }
        };
        // Built here and not in onStart, so each start rebinds the same connection objects.
        utilServiceConnection = getUtilServiceConnectionInstance();
        dataWiperServiceConnection = getDataWiperServiceInstance();
    }

    /**
     * Builds the views, fills the request-code sets and opens the subhome screen. It then acts on
     * the notification type of the launching intent, so a chat window or health program screen is
     * added on top of subhome.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up first, so logUser can tag reports later.
        Fabric.with(this, new Crashlytics());
        // Sets English with country GH before setContentView inflates the layout.
        Utils.setLanguage(getResources(), "en", "GH");
        setContentView(R.layout.acivity_home_main);
        logger = AppEventsLogger.newLogger(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Called before initView, but its completion listener runs later on the main thread. By
        // then this onCreate has already set talkToDoctor, which the listener reads.
        setupRemoteConfig();
        initView();

        // TalkToDoctorFragment owns codes 102, 104, 107, 108 and 115. Code 103 comes from the quit
        // dialog, is in no set, and is handled on its own in onDialogAgree.
        talktoDoctorCodes.add(102);
        talktoDoctorCodes.add(104);
        talktoDoctorCodes.add(107);
        talktoDoctorCodes.add(108);
        talktoDoctorCodes.add(115);

        fnTopicFragmentCodes.add(202);
        fnTopicFragmentCodes.add(203);
        fnTopicFragmentCodes.add(204);

        customAuthFragmentCodes.add(301);
        customAuthFragmentCodes.add(302);

        // Code 116 sits among the policy codes, apart from the 400 range used by 401.
        myPolicyFragmentCodes.add(401);
        myPolicyFragmentCodes.add(116);

        chatWindowFragmentCodes.add(109);
        chatWindowFragmentCodes.add(110);

        // Logged once per onCreate, not on every return to the home screen.
        firebaseAnalytics.logEvent("screen_view_home", null);
        // Opened before the intent is checked, so subhome is always the bottom screen beneath
        // anything a notification opens.
        changeFragment(SUBHOME_FRAGMENT);

        if (getIntent().getExtras() != null) {
            // The type is compared ignoring case, so "chat" and "CHAT" both open the chat window.
            if (getIntent().getStringExtra("notification_type") != null && getIntent().getStringExtra("notification_type").equalsIgnoreCase("CHAT")) {
                // A missing extra gives 0. The ids are passed on as strings, so 0 becomes "0" and
                // 57 becomes "57".
                chatConsReqId = getIntent().getExtras().getLong("not_cons_req_id", 0);
                eventId = getIntent().getExtras().getLong("not_event_id", 0);
                // A null customer name and a null type mark this as an existing chat, so
                // launchChatMessagingWindow stores consEventIdNew as false.
                launchChatMessagingWindow(chatConsReqId +"", eventId+"", null, null);
            }
         else   if (getIntent().getStringExtra("notification_type") !=null && getIntent().getStringExtra("notification_type").equalsIgnoreCase("CONSULTATION_COMPLETE") ) {
                // Consultation notes need UtilServices, which is not bound yet during onCreate.
                // The connection callback reads this flag and opens them.
                isFromNotification = true;
            } else if (getIntent().getStringExtra("notification_type") !=null && getIntent().getStringExtra("notification_type").equalsIgnoreCase("RICH_HEALTH") ) {
                firebaseAnalytics.logEvent("not_open_health_program",null);
                // The health program screen is added first so it sits beneath the web view.
                // launchWebview does nothing if the title or the landing URL is missing.
                changeFragment(HEALTH_PROGRAM_FRAGMENT);
                launchWebview(getIntent().getExtras().getString("not_title",null),getIntent().getExtras().getString("not_landing_url",null));
            }
        }

    }

    /**
     * Tags crash reports with the name and with the id written as a decimal string.
     * setNavDrawerData passes its dob value as the id.
     */
    private void logUser(String name, long id) {
        Crashlytics.setUserName(name);
        Crashlytics.setUserIdentifier(String.valueOf(id));
    }

    /**
     * Subscribes to the "global" topic at once if a registration id is already stored. Otherwise
     * the subscription waits for the registration-complete broadcast. This only builds the
     * receiver; onResume registers it.
     */
    private void initNotification() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("milvik_bima_common_pref", 0);
        if (pref.getString("firebase_reg_id", null) != null) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            String regId = "Reg Id >>>  " + pref.getString("firebase_reg_id", null);
        }

        // The receiver captures pref, the same SharedPreferences object read above.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Each case matches one of the actions registered in onResume.
                switch (intent.getAction()) {

                    case "lib.milvik.RegistrationComplete":
                        // Reached when token registration finishes after start, which covers a
                        // first run with no stored id.
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                        String regId = "Reg Id >>>  " + pref.getString("firebase_reg_id", null);
                        break;
                    case "lib.milvik.pushNotification":
                        String message = intent.getStringExtra("not_message");
                        // getLongExtra returns 0 when the id is absent, and the value is boxed
                        // into Long for showNotificationMessage.
                        Long consReqId =intent.getLongExtra("not_cons_req_id",0);
                        Long eventId = intent.getLongExtra("not_event_id",0);
                        String senderName = intent.getStringExtra("not_sender_name");
                        // the open chat window shows the message itself
                        if (!(getCurrentFragment() instanceof ChatWindowFragment)) {
                            showNotificationMessage(message, senderName,consReqId,eventId);
                        }
                        break;
                    case "lib.milvik.consComplete":
                        String consmessage = intent.getStringExtra("not_message");
                        // A tap on this banner goes through launchAuthScreen, so note security
                        // still applies.
                        showConsCompleteMessage(consmessage);
                        break;
                    case "FLUSH_DATA":
                        // Starting splash before finishAffinity leaves the new splash screen
                        // running while this activity and those beneath it in the task close.
                        Intent redirectIntent = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(redirectIntent);
                        finishAffinity();
                        break;
                }
            }
        };
    }

    /**
     * Shows a chat banner in the shared info layout for six seconds. A tap hides it and opens the
     * chat window for that request and event as an existing chat. A null id would fail when the
     * tap unboxes it into a string.
     */
    public void showNotificationMessage(String message, String senderName, final Long consReqId, final Long eventId) {
        String receivedMessage = "RECIEVED MESSAGE " + message + " SENDER " + senderName;

        llInfoMessageLayout.setVisibility(View.VISIBLE);
        tvInfoMessageTitle.setText(getResources().getString(R.string.home_chat_notification));

        ivInfoMessagePic.setImageResource(R.drawable.ic_chat_blackwhite);
        // The tint is applied to the drawable just set, so the icon shows in the primary color.
        DrawableCompat.setTint(ivInfoMessagePic.getDrawable(), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        tvInfoMessageDesc.setText(message);
        // 6000 ms. Each call posts its own hide, so a banner shown later can still be hidden by an
        // earlier call's timer.
        llInfoMessageLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                llInfoMessageLayout.setVisibility(View.GONE);
            }
        }, 6000);

        // Replaced on every call, so the banner always opens the chat from the latest message.
        llInfoMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llInfoMessageLayout.setVisibility(View.GONE);
                launchChatMessagingWindow(consReqId + "", eventId + "", null, null);
            }
        });
    }


    /**
     * Uses the same banner as a chat message, but hides it after 5000 ms and shrinks the title to
     * text_6sp. A tap opens consultation notes through launchAuthScreen, so the note security
     * setting is still enforced.
     */
    public void showConsCompleteMessage(String message) {
        llInfoMessageLayout.setVisibility(View.VISIBLE);
        tvInfoMessageTitle.setText(getResources().getString(R.string.home_chat_notification));
        // COMPLEX_UNIT_PX is needed because getDimension already returns pixels. Passing sp would
        // scale the size a second time.
        tvInfoMessageTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_6sp));

            ivInfoMessagePic.setImageResource(R.drawable.ic_chat_blackwhite);
            DrawableCompat.setTint(ivInfoMessagePic.getDrawable(), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        tvInfoMessageDesc.setText(message);
        llInfoMessageLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                llInfoMessageLayout.setVisibility(View.GONE);
            }
        }, 5000);

        llInfoMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llInfoMessageLayout.setVisibility(View.GONE);
                launchAuthScreen();

            }
        });


    }

    // Shows a greeting with the user's name and a gender-specific avatar.
    @Override
    public void showWelcomeMessage(String name, String gender) {
        // Any gender except "female", compared ignoring case, gets the male avatar. This includes
        // an empty string. A null gender throws on equalsIgnoreCase.
        llInfoMessageLayout.setVisibility(View.VISIBLE);
        tvInfoMessageTitle.setText(String.format("Hello %s!", name));

        if (gender.equalsIgnoreCase("female")) {
            ivInfoMessagePic.setImageResource(R.drawable.ic_female_avatar_white_icon_blue_bg);
        } else {
            ivInfoMessagePic.setImageResource(R.drawable.ic_male_avatar_white_icon_blue_bg);
        }

        tvInfoMessageDesc.setText(getResources().getString(R.string.home_welcome_desc));

        llInfoMessageLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                llInfoMessageLayout.setVisibility(View.GONE);
            }
        }, 6000);

        // The info layout is shared. Clearing the listener stops a tap on the greeting from
        // reusing a chat or consultation listener left by an earlier banner.
        llInfoMessageLayout.setOnClickListener(null);
    }

    /**
     * Builds the UtilServices connection. Once bound, it loads the home background and copies the
     * language into the service. It shows the claim card for an active policy, restarts from
     * splash if a wipe is flagged, and turns note security on at first launch. Last, it replays a
     * pending consultation-notes request.
     */
    private ServiceConnection getUtilServiceConnectionInstance() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // We've bound to LocalService, cast the IBinder and get LocalService instance
                UtilServices.LocalBinder binder = (UtilServices.LocalBinder) service;
                mService = binder.getService();
                mBound = true;
                // Glide is given the application context, so the request is not tied to this
                // activity's lifecycle. DiskCacheStrategy.ALL keeps the downloaded image on disk
                // for later launches.
                Glide.with(getApplicationContext()).load(mService.getStringPref("bg_homepage_url")).crossFade().
                        diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHomeBackground);

                // GhanaPrefManager.pref is static and is set again here before being read, so the
                // language comes from the Ghana preference file. The same copy runs on every bind,
                // so a language saved while unbound reaches the service on the next bind.
                GhanaPrefManager.pref = HomeActivity.this.getSharedPreferences("milvik_bima_ghana_pref", 0);
                mService.setStringPref("customer_language",
                        GhanaPrefManager.pref.getString("customer_language", null));
                // The country half of the locale that the settings language dialog previews.
                mService.setStringPref("customer_country_code", "GH");

                // Only ever shows the card. Nothing in this class hides it again.
                if (mService.getBooleanPref("cust_active_has_active_policy")) {
                    claimButton.setVisibility(View.VISIBLE);
                }

                // The flag is cleared before redirecting, so one flag causes one restart and not a
                // loop on the next bind.
                if (GhanaPrefManager.pref.getBoolean("user_wipe_data", false)) {
                    SharedPreferences.Editor editor = GhanaPrefManager.pref.edit();
                    editor.putBoolean("user_wipe_data", false);
                    editor.apply();
                    Intent redirectIntent = new Intent(getApplicationContext(),SplashActivity.class);
                    startActivity(redirectIntent);
                    finishAffinity();
                }
                // Only on a device's first connection: notes become protected by default, and the
                // key is set so later binds skip this.
                if (!mService.getBooleanPref(APP_CONSECUTIVE_LAUNCH)) {
                    // On first launch of app enable cn security option in settings
                    mService.setBooleanPref("cn_screen_secuity_enabled", true);
                    mService.setBooleanPref(APP_CONSECUTIVE_LAUNCH, true);
                }

                String beforeMessage = "onServiceConnected: before " + isFromNotification;
                // Runs after the preference setup above, so launchAuthScreen sees the note
                // security default that was just written.
                if (isFromNotification) {
                    // call the notification screen
                    launchAuthScreen();
                    isFromNotification = false;
                }

                String afterMessage = "onServiceConnected: after" + isFromNotification;
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Clearing mBound makes launchAuthScreen defer again until the next connection.
                mBound = false;
            }
        };


    }

    /**
     * Builds the DataWiperService connection. On connect it records the service and performs a
     * wipe that hasInactiveMHealthPolicy requested while the service was unbound.
     */
    private ServiceConnection getDataWiperServiceInstance() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                //Binding with the data wiper service to nuke the app data.
                DataWiperService.LocalBinder binder = (DataWiperService.LocalBinder) service;
                dwService = binder.getService();
                dwBound = true;

                // The flag is reset after the wipe call, so a later rebind does not wipe a second
                // time.
                if (logoutUserDuetoInactivePolicy) {
                    dwService.nukeAppData(HomeActivity.this);
                    logoutUserDuetoInactivePolicy = false;
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {

            }
        };
    }

    /**
     * Binds both services on every start. BIND_AUTO_CREATE creates a service that is not yet
     * running, so each connection callback fires again after each restart.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindService(new Intent(this, UtilServices.class), utilServiceConnection, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, DataWiperService.class), dataWiperServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Looks up the views, sets up the toolbar, hides the info banner and sends every card click to
     * onClick. It then builds the drawer and the notification receiver, which read the fields
     * assigned above.
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        progressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setLogo(R.drawable.img_bima_doctor_logo_inwords);
        // A toolbar tap returns to the bottom screen. With 3 entries, the loop runs for index 3
        // and 2, so onBackPressed is called twice and 1 entry is left. A local counter is used
        // because popBackStack is asynchronous and the count does not drop inside the loop. If the
        // drawer is open, the first call only closes it.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //fragment more than the topmost fragment
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    firebaseAnalytics.logEvent("action_home_actionbar_clicked", null);
                    int index = getSupportFragmentManager().getBackStackEntryCount();
                    while (index > 1) {
                        onBackPressed();
                        index--;
                    }
                }
            }
        });


        llInfoMessageLayout = (LinearLayout) findViewById(R.id.info_message_layout);
        ivInfoMessagePic = (ImageView) findViewById(R.id.iv_info_image);
        tvInfoMessageTitle = (TextView) findViewById(R.id.tv_info_message_title);
        tvInfoMessageDesc = (TextView) findViewById(R.id.tv_info_message_desc);
        // Hidden until one of the banner methods shows it.
        llInfoMessageLayout.setVisibility(View.GONE);

        navHeader = navigationView.getHeaderView(0);
        navTitle = (TextView) navHeader.findViewById(R.id.navTitle);
        navDesc = (TextView) navHeader.findViewById(R.id.navDesc);
        imgNavHeaderBg = (ImageView) navHeader.findViewById(R.id.img_header_bg);
        imgProfile = (ImageView) navHeader.findViewById(R.id.img_profile);
        ivHomeBackground = (ImageView) findViewById(R.id.iv_home_bg);
        consultationCard = (CardView) findViewById(R.id.consultation_card);
        healthCard = (CardView) findViewById(R.id.health_card);
        findNearestCard = (CardView) findViewById(R.id.findnearest_card);
        talkToDoctor = (CardView) findViewById(R.id.talktodoctor_card);
        claimButton = (CardView) findViewById(R.id.make_claim_card);

        // All five cards share this activity as their listener, and onClick tells them apart by
        // identity.
        consultationCard.setOnClickListener(this);
        healthCard.setOnClickListener(this);
        findNearestCard.setOnClickListener(this);
        talkToDoctor.setOnClickListener(this);
        claimButton.setOnClickListener(this);

        // Must follow the header lookups above, since it sets a listener on navHeader and uses
        // drawer and toolbar.
        setUpNavigationView();
        initNotification();

    }


    /**
     * Chooses the screen for consultation notes. While UtilServices is not bound, the choice waits
     * for the next connection. Security off opens the
     * notes directly. On M and above with a secure lock screen, the system authentication fragment
     * is used. While changing settings, custom auth is used if a password is enabled; otherwise
     * security is switched off and settings reopen. In every other case, custom auth is used.
     */
    private void launchAuthScreen() {
        // Returns without choosing. Once UtilServices connects, the callback sees the flag and
        // calls this method again. So a consultation card tapped before the bind completes still
        // opens its screen.
        if (!mBound) {
            isFromNotification = true;
            return;
        }
        if (mService.getBooleanPref("cn_screen_secuity_enabled")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // isKeyguardSecure is true when a PIN, pattern or password lock is set, so the
                // system can check the user itself.
                KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager.isKeyguardSecure()) {
                    navItemIndex = AUTH_FRAGMENT;
                    CURRENT_TAG = TAG_AUTHENTICATION_FRAGMENT;
                } else if (settingAuthInProgress) {
                    if (mService.getBooleanPref("password_enabled")) {
                        navItemIndex = CUST_AUTH_FRAGMENT;
                        CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
                    } else {
                        settingAuthInProgress = false;
                        navItemIndex = SETTINGS_FRAGMENT;
                        CURRENT_TAG = TAG_SETTINGS;
                        // With security switched off, the next call takes the direct
                        // consultation-notes branch.
                        mService.setBooleanPref("cn_screen_secuity_enabled", false);
                    }
                } else {
                    navItemIndex = CUST_AUTH_FRAGMENT;
                    CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
                }

            } else if (settingAuthInProgress) {
                // For older api versions and the user is trying to set another authentication (custom) enable that.
                if (mService.getBooleanPref("password_enabled")) {
                    navItemIndex = CUST_AUTH_FRAGMENT;
                    CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
                } else {
                    settingAuthInProgress = false;
                    navItemIndex = SETTINGS_FRAGMENT;
                    CURRENT_TAG = TAG_SETTINGS;
                    mService.setBooleanPref("cn_screen_secuity_enabled", false);

                }
            } else {
                //Launch custom authentication screen if the sdk/api is below marshmallow.
                navItemIndex = CUST_AUTH_FRAGMENT;
                CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
            }

        } else {
            // launch CN screen if authentication details are not being set, if cn screen is disabled.
            navItemIndex = CONSULTATION_NOTES_FRAGMENT;
            CURRENT_TAG = TAG_CONSULTATION_FRAGMENT;
        }
        // changeFragment also closes the drawer.
        changeFragment(navItemIndex);
    }

    /**
     * Acts only when navItemIndex is ABOUTUS_FRAGMENT. With base_url_pref "B/", country id 5 and
     * language "en", it opens "B/5/en/about.html" titled nav_about_us. If the service is unbound
     * or no base URL is stored, it shows a toast instead.
     */
    private void loadRelativeActivity() {
        if (navItemIndex == ABOUTUS_FRAGMENT) {
            drawer.closeDrawers();
            // The && short-circuits, so mService is read only when mBound is true.
            if (mBound && (null != mService.getStringPref("base_url_pref"))) {
                String aboutUsUrl = mService.getStringPref("base_url_pref") + mService.getIntPref("country_id_pref") + "/"
                        + mService.getStringPref("customer_language") + "/about.html";
                launchWebview(getResources().getString(R.string.nav_about_us), aboutUsUrl);
            } else {
                Toast.makeText(this, getResources().getString(R.string.webview_unable_to_open), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void setUpNavigationView() {
        //Setting Listener
        navHeader.setOnClickListener(HomeActivity.this);
        // Each item sets the index and tag and opens its screen, except consultation notes, which
        // goes through launchAuthScreen, and About, which opens a web view.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        navItemIndex = SUBHOME_FRAGMENT;
                        CURRENT_TAG = TAG_SUBHOME_FRAGMENT;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("action_nd_home_clicked", null);
                        break;
                    case R.id.nav_consultation_notes:
                        launchAuthScreen();
                        firebaseAnalytics.logEvent("action_nd_cons_hist_clicked", null);
                        break;

                    case R.id.nav_find_nearest:
                        navItemIndex = FINDNEAREST_FRAGMENT;
                        CURRENT_TAG = TAG_FIND_NEAREST_FRAGMENT;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("action_nd_findnearest_clicked", null);
                        break;

                    case R.id.nav_talk_to_doctor:
                        // Same holiday check as the talk-to-doctor card in onClick.
                        if(!disableTalkConsultations){
                            navItemIndex = TALKTODOCTOR_FRAGMENT;
                            CURRENT_TAG = TAG_TALK_TO_DOCTOR;
                            changeFragment(navItemIndex);

                        }
                        else{
                            showHolidayNotificationTalkToDoctor();

                        }
                        // Logged whether the screen opened or the holiday dialog was shown.
                        firebaseAnalytics.logEvent("actIon_nd_talktodoctor_clicked", null);
                        break;

                    case R.id.nav_health_program:
                        navItemIndex = HEALTH_PROGRAM_FRAGMENT;
                        CURRENT_TAG = TAG_HEALTH_PROGRAM;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("actIon_nd_my_health_prog_clicked", null);
                        break;

                    case R.id.nav_health_questions:
                        navItemIndex = HEALTH_QUESTIONS_FRAGMENT;
                        CURRENT_TAG = TAG_HEALTH_QUESTIONS_FRAGMENT;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("actIon_nd_hqs_clicked", null);
                        break;

                    case R.id.nav_my_plan:
                        navItemIndex = MYPLAN_FRAGMENT;
                        CURRENT_TAG = TAG_MY_PLAN_FRAGMENT;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("actIon_nd_mypolicy_clicked", null);
                        break;
                    case R.id.nav_settings:
                        navItemIndex = SETTINGS_FRAGMENT;
                        CURRENT_TAG = TAG_SETTINGS;
                        changeFragment(navItemIndex);
                        firebaseAnalytics.logEvent("actIon_nd_settings_clicked", null);
                        break;
                    case R.id.nav_about_us:
                        navItemIndex = ABOUTUS_FRAGMENT;
                        CURRENT_TAG = TAG_ABOUT_US;
                        loadRelativeActivity();
                        firebaseAnalytics.logEvent("actIon_nd_aboutbima_clicked", null);
                        break;

                    default:
                        break;
                }
                //Checking if or not the clicked item was checked
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);
                return true;
            }
        });


        //Setting the actionbarToggle to drawer layout
        navigationView.getMenu().getItem(0).setChecked(true);

        // The drawer is driven through the toolbar's navigation icon. Overriding onDrawerOpened
        // only adds the analytics event; each override calls super, which keeps the toggle's icon
        // in step.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Logs the drawer being opened
                super.onDrawerOpened(drawerView);
                firebaseAnalytics.logEvent("action_nd_opened", null);
            }
        };

        //calling sync state is necessary or else your hamburger icon wont show up
        drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
    }

    /**
     * Fetches remote config with a 1800 second cache. On success it activates the fetched values
     * and reads the holiday switch. On failure it shows a toast, and disableTalkConsultations
     * keeps its previous value.
     */
    private void setupRemoteConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // Developer mode is set to false just above, so this stays 1800 unless the stored settings
        // say otherwise.
        long cacheExpiration = 1800; // 30 minutes in seconds.
        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                        mFirebaseRemoteConfig.activateFetched();
                        disableTalkConsultations = mFirebaseRemoteConfig.getBoolean("chat_disable_holiday_gh");
                        String fetchMessage = "Fetch: health value  " + disableTalkConsultations;
                        if(disableTalkConsultations){
                            // The card is only dimmed to 60 percent. It stays clickable, and
                            // onClick shows the holiday dialog for it.
                            talkToDoctor.setAlpha(0.6f);
                        }

                       } else {
                        String failureMessage = "Fetch Failed" + task.getException();
                        // Inside the lambda, this refers to the activity, which the toast needs as
                        // its context.
                        Toast.makeText(this, "Remote Config Failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Tells the user that talk-to-doctor is off for a holiday. The arguments carry no request
     * code. setCancelable(false) stops a back press or an outside tap from dismissing the dialog.
     */
    private void showHolidayNotificationTalkToDoctor() {
        GeneralDialogFragment confirmDialogFragment = new GeneralDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("gen_dialog_title", getResources().getString(R.string.home_ttd_holiday_dialog_title));
        arguments.putString("gen_dialog_desc", getResources().getString(R.string.home_ttd_holiday_dialog_desc));
        arguments.putString("gen_dialog_oktext", getResources().getString(R.string.home_ttd_holiday_dialog_ok));
        arguments.putString("gen_dialog_canceltext", "");
        confirmDialogFragment.setArguments(arguments);
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.show(getSupportFragmentManager(), "remote_config_holiday_dialog");
    }

    /**
     * Passes the topic bundle from HQTopicFragment unchanged as the details screen's arguments.
     */
    @Override
    public void launchHQFragmentDetails(Bundle bundle) {
        String bundleMessage = "BUNDLE CONTENTS " + bundle.getString("hq_topic_name") +" " + bundle.getInt("hq_topic_id");
        changeFragment(HQ_DETAILS_FRAGMENT, bundle);
    }

    @Override
    public void launchFNDetailsFragment(Bundle bundle) {
        // The bundle is passed unchanged as the facility details screen's arguments.
        changeFragment(FN_DETAILS_FRAGMENT, bundle);
    }

    @Override
    public void launchDoctorListingScreen() {
        // Has no arguments; the list screen is built by the one-argument overload.
        changeFragment(DOCTOR_LISTING_FRAGMENT);
    }

    @Override
    public void launchDoctorDetailPage(Bundle bundle) {
        // The bundle from the list screen becomes the detail screen's arguments.
        changeFragment(DOCTOR_DETAIL_FRAGMENT, bundle);
    }

    /**
     * custName and consType may be null. consType "CONSULTATION_FORM" (the form) and
     * "CONSULTATION_FORM_DIALOG" (the bottom sheet), in any letter case, are new requests.
     */
    @Override
    public void launchChatMessagingWindow(String consReqId, String eventId, String custName, String consType) {
        Bundle consReqIdBundle = new Bundle();
        consReqIdBundle.putString("consReqId", consReqId);
        consReqIdBundle.putString("consEventId", eventId);
        consReqIdBundle.putString("consCustomerName", custName);

        // Matching ignores case. "consultation_form" pops the form and marks a new request.
        // "Consultation_Form_Dialog" also starts with the prefix once upper-cased, so it marks a
        // new request but skips the pop. Null or "CHAT" gives false.
        if (consType != null && consType.toUpperCase().startsWith("CONSULTATION_FORM")) {
            // close the current form fragment if its an event for a new consultation request
            if (consType.equalsIgnoreCase("CONSULTATION_FORM")) onBackPressed();
            consReqIdBundle.putBoolean("consEventIdNew", true);
        } else {
            consReqIdBundle.putBoolean("consEventIdNew", false);
        }
        changeFragment(CHAT_WINDOW_FRAGMENT, consReqIdBundle);

    }

    @Override
    public void launchOngoingChatConsultations() {
        // Opens the list of ongoing chats with no arguments.
        changeFragment(ACTIVE_CHATS_FRAGMENT);
    }

    // Loads the fragment matching the given navigation index into the home frame.

    private void changeFragment(int navItemIndex) {
        // fr stays null for an index with no case here, such as 7, 15, 16 or 18, and is passed on
        // as it is.
        BaseFragment fr = null;
        if (navItemIndex == SUBHOME_FRAGMENT) {
            // Each screen comes from its class's getInstance with its tag constant, and that tag
            // is the only argument given here.
            fr = SubhomeFragment.Companion.getInstance(TAG_SUBHOME_FRAGMENT);
        } else if (navItemIndex == AUTH_FRAGMENT) {
            fr = AuthenticationFragment.getInstance(TAG_AUTHENTICATION_FRAGMENT);
        } else if (navItemIndex == FINDNEAREST_FRAGMENT) {
            fr = FNTopicFragment.Companion.getInstance(TAG_FIND_NEAREST_FRAGMENT);
        } else if (navItemIndex == TALKTODOCTOR_FRAGMENT) {
            fr = TalkToDoctorFragment.Companion.getInstance(TAG_TALK_TO_DOCTOR);
        } else if (navItemIndex == HEALTH_QUESTIONS_FRAGMENT) {
            fr = HQTopicFragment.Companion.getInstance(TAG_HEALTH_QUESTIONS_FRAGMENT);
        } else if (navItemIndex == MYPLAN_FRAGMENT) {
            fr = MyPolicyFragment.Companion.getInstance(TAG_MY_PLAN_FRAGMENT);
        } else if (navItemIndex == SETTINGS_FRAGMENT) {
            fr = MySettingsFragment.Companion.getInstance(TAG_SETTINGS);
        } else if (navItemIndex == PROFILE_DETAILS_FRAGMENT) {
            fr = ProfileDetailsFragment.Companion.getInstance(TAG_PROFILE_DETAILS);
        } else if (navItemIndex == CONSULTATION_NOTES_FRAGMENT) {
            fr = CNFragment.Companion.getInstance(TAG_CONSULTATION_FRAGMENT);
        } else if (navItemIndex == CUST_AUTH_FRAGMENT) {
            fr = CustomAuthFragment.getInstance(TAG_CUST_AUTHENTICATION_FRAGMENT);
        } else if (navItemIndex == CHAT_CONSULTATION_FRAGMENT) {
            fr = ChatConsultationFragment.Companion.getInstance(TAG_CHAT_CONSULTATION_SCREEN);
        } else if (navItemIndex == CHAT_CONSULTATION_FORM_FRAGMENT) {
            fr = CCFormFragment.Companion.getInstance(TAG_CHAT_CONSULTATION_FORM_SCREEN);
        } else if (navItemIndex == ACTIVE_CHATS_FRAGMENT) {
            fr = ActiveChatFragment.Companion.getInstance(TAG_ACTIVE_CHATS_SCREEN);
        } else if (navItemIndex == CHAT_WINDOW_FRAGMENT) {
            fr = ChatWindowFragment.getInstance(TAG_CHAT_WINDOW_SCREEN);
        } else if (navItemIndex == DOCTOR_LISTING_FRAGMENT) {
            fr = DoctorListFragment.Companion.getInstance(TAG_DOCTOR_LIS_SCREEN);
          }
          else if(navItemIndex==HEALTH_PROGRAM_FRAGMENT)
        {
            fr = HealthProgramFragment.getInstance(TAG_HEALTH_PROGRAM);
        }

        //Closing the drawer on selecting a option/item
        drawer.closeDrawers();
        addFragment(R.id.home_frame_layout, fr);
    }


    /**
     * Builds the screens that take arguments and attaches the caller's bundle with setArguments.
     * An index other than 14, 15, 16 or 18 leaves fr null and does not use the bundle.
     */
    private void changeFragment(int navItemIndex, Bundle bundle) {
        BaseFragment fr = null;
        if (navItemIndex == HQ_DETAILS_FRAGMENT) {
            fr = HQDetailsFragment.Companion.getInstance(TAG_HQ_DETAILS_SCREEN);
            // Reads the bundle without a null check, so a null bundle for the HQ details index
            // throws here.
            String bundleMessage = "BUNDLE CONTENTS " + bundle.getString("hq_topic_name") +" " + bundle.getInt("hq_topic_id");

            fr.setArguments(bundle);

        } else if (navItemIndex == FN_DETAILS_FRAGMENT) {
            fr = FNDetailsFragment.Companion.getInstance(TAG_FN_DETAILS_SCREEN);
            fr.setArguments(bundle);
        } else if (navItemIndex == CHAT_WINDOW_FRAGMENT) {
            fr = ChatWindowFragment.getInstance(TAG_CHAT_WINDOW_SCREEN);
            fr.setArguments(bundle);
        } else if (navItemIndex == DOCTOR_DETAIL_FRAGMENT) {
            fr = DoctorDetailFragment.getInstance(TAG_DOCTOR_DETAIL_SCREEN);
            fr.setArguments(bundle);
        }

        //Closing the drawer on selecting a option/item
        drawer.closeDrawers();
        addFragment(R.id.home_frame_layout,fr);
    }

    /**
     * Registers the one receiver for five actions, so banners and the FLUSH_DATA restart only act
     * while the activity is in the foreground. It then clears posted notifications and marks the
     * activity active for the progress bar.
     */
    @Override
    public void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("lib.milvik.RegistrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("lib.milvik.pushNotification"));

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("lib.milvik.consComplete"));

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("FLUSH_DATA"));

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("lib.milvik.richHealthNotification"));
        // Clearing all notifications on open of the app.
        NotificationUtils.clearNotifications(getApplicationContext());
        // Set last, after the receivers are registered, so showProgress works from here until
        // onPause.
        activityIsActive = true;
    }

    /**
     * One unregisterReceiver call on LocalBroadcastManager removes every filter registered for
     * that receiver, so all five actions stop together.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mRegistrationBroadcastReceiver);
        // Progress calls that arrive after this point are ignored until the next onResume.
        activityIsActive = false;

    }


    /**
     * Opens WebviewActivity only when both values are present. Otherwise it returns with no
     * message.
     */
    @Override
    public void launchWebview(String title, String landingUrl) {
        if (title != null && landingUrl != null) {
            Intent intent = new Intent(getApplicationContext(), WebviewActivity.class);
            intent.putExtra("webview_title", title);
            intent.putExtra("webview_url", landingUrl);
            startActivity(intent);
        }
    }

    /**
     * Ends a settings-driven security change, which has the same effect as authFailure.
     */
    @Override
    public void authError() {
        if (settingAuthInProgress) {
            settingAuthInProgress = false;
        }
    }

    @Override
    public void authFailure() {
        // Clears the settings flow, so the next launchAuthScreen call treats a request as a plain
        // request for notes.
        settingAuthInProgress = false;
    }

    //Unbind from the service
    @Override
    public void onStop() {
        super.onStop();
        // onStart always binds, so both connections are always registered here.
        unbindService(utilServiceConnection);
        // Cleared by hand because unbindService does not call onServiceDisconnected. Without this,
        // launchAuthScreen would use a stale service while stopped.
        mBound = false;
        unbindService(dataWiperServiceConnection);
        dwBound = false;

    }

    @NotNull
    @Override
    public AppEventsLogger getAppEventsLogger() {
        // Created in onCreate, so it is null if called before that.
        return logger;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Closes the drawer, pops the back stack, or asks the user to confirm quitting.
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }
        //fragment more than the topmost fragment
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }

        // Reached only with the drawer closed and one or no entries. The quit dialog sends code
        // 103, and onDialogAgree finishes the activity for it.
        FragmentManager fm = getSupportFragmentManager();
        GeneralDialogFragment confirmDialogFragment = new GeneralDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("gen_dialog_title", getResources().getString(R.string.home_quit_title));
        arguments.putString("gen_dialog_desc", getResources().getString(R.string.home_quit_desc));
        arguments.putString("gen_dialog_oktext", "Yes");
        arguments.putString("gen_dialog_canceltext", "No");
        arguments.putInt("gen_request_code", 103);
        confirmDialogFragment.setArguments(arguments);
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.show(fm, "lang_change_dialog");
    }

    /**
     * Compares the view by identity against the fields set in initView. The nav header opens
     * profile details, and the consultation card goes through launchAuthScreen. The other cards
     * open their screens or the dialer.
     */
    @Override
    public void onClick(View view) {
        if (view == navHeader) {
            drawer.closeDrawers();
            navItemIndex = PROFILE_DETAILS_FRAGMENT;
            changeFragment(navItemIndex);
            CURRENT_TAG = TAG_ABOUT_US;
            firebaseAnalytics.logEvent("action_nd_header_clicked", null);
        } else if (view == consultationCard) {
            launchAuthScreen();
            firebaseAnalytics.logEvent("action_home_cons_hist_clicked", null);
        } else if (view == healthCard) {
            changeFragment(HEALTH_QUESTIONS_FRAGMENT);
            firebaseAnalytics.logEvent("action_home_hq_clicked", null);
        } else if (view == findNearestCard) {
            changeFragment(FINDNEAREST_FRAGMENT);
            firebaseAnalytics.logEvent("action_home_findnearest_clicked", null);
        } else if (view == talkToDoctor) {
            if (!disableTalkConsultations) {
                changeFragment(TALKTODOCTOR_FRAGMENT);
            } else {
                showHolidayNotificationTalkToDoctor();
            }
            firebaseAnalytics.logEvent("action_home_talktodoctor_clicked", null);
        } else if (view == claimButton) {
            firebaseAnalytics.logEvent("action_make_claim", null);
            // Opens the dialer with the claim_number_gh string, using the application context.
            Utils.launchDialer(getApplicationContext(), getResources().getString(R.string.claim_number_gh));
        }
    }

    /**
     * Logs the stored UTM fields that are not null as an install_referrer event. It then hands all
     * of them to ReferralAuditService and clears them. After one call, a second call logs an empty
     * event and sends source "Unknown".
     */
    @Override
    public void sendUtmParamsAudit() {
        GhanaPrefManager prefInstance = new GhanaPrefManager(this);
        Bundle params = new Bundle();
        if (prefInstance.getStringPref("utm_source") != null) {
            params.putString("utm_source", prefInstance.getStringPref("utm_source"));
        }
        if (prefInstance.getStringPref("utm_medium") != null) {
            params.putString("utm_medium", prefInstance.getStringPref("utm_medium"));
        }
        if (prefInstance.getStringPref("utm_term") != null) {
            params.putString("utm_term", prefInstance.getStringPref("utm_term"));
        }
        if (prefInstance.getStringPref("utm_content") != null) {
            params.putString("utm_content", prefInstance.getStringPref("utm_content"));
        }

        if (prefInstance.getStringPref("utm_campaign") != null) {
            params.putString("utm_campaign", prefInstance.getStringPref("utm_campaign"));
        }

        firebaseAnalytics.logEvent("install_referrer", params);
        String source = "Unknown";
        // A source that is null or empty becomes "Unknown". "newsletter" is passed through as it
        // is.
        if (prefInstance.getStringPref("utm_source") != null && !prefInstance.getStringPref("utm_source").isEmpty()) {
            source = prefInstance.getStringPref("utm_source");
        }

        Intent refMsgIntent = new Intent(this, ReferralAuditService.class);
        refMsgIntent.putExtra("utm_source", source);
        refMsgIntent.putExtra("utm_medium", prefInstance.getStringPref("utm_medium"));
        refMsgIntent.putExtra("utm_term", prefInstance.getStringPref("utm_term"));
        refMsgIntent.putExtra("utm_content", prefInstance.getStringPref("utm_content"));
        refMsgIntent.putExtra("utm_campaign", prefInstance.getStringPref("utm_campaign"));
        refMsgIntent.putExtra("logged_in", 1);
        //Starting audit utm service.
        startService(refMsgIntent);
        //Clear the utm params once they are handed to the audit service.
        prefInstance.setStringPref("utm_source", null);
        prefInstance.setStringPref("utm_medium", null);
        prefInstance.setStringPref("utm_term", null);
        prefInstance.setStringPref("utm_content", null);
        prefInstance.setStringPref("utm_campaign", null);
    }

    @Override
    public void launchChatConsultationForm() {
        // Opens the consultation form, which may later call launchChatMessagingWindow with a
        // CONSULTATION_FORM type.
        changeFragment(CHAT_CONSULTATION_FORM_FRAGMENT);
    }

    @Override
    public void launchChatConsultationScreen() {
        changeFragment(CHAT_CONSULTATION_FRAGMENT);
    }

    @Override
    public void showProgress() {
        // isFinishing and activityIsActive keep the bar from changing while the activity is
        // closing or paused.
        if (!isFinishing() && activityIsActive) {
            progressBar.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void hideProgress() {
        if (!isFinishing() && activityIsActive) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNavDrawerData(String name, int age, String gender, long dob) {
        // The name and gender fill the drawer header. The name and dob then tag crash reports
        // through logUser.
        loadNavHeader(name, age, gender, dob);
        logUser(name, dob);
    }

    @Override
    public void showHealthPrograms(boolean show) {
        // Index 6 is the seventh menu entry by position, so the health program item must stay at
        // that spot for this toggle to reach it. Nothing happens before the drawer is set up.
        String healthProgramMessage = "Inside HomeActivity. Healthprogram value " + show;
        //show hide the health program drawer menu
        if (null != navigationView) {
            if (show) {
                navigationView.getMenu().getItem(6).setVisible(true);
            } else {
                navigationView.getMenu().getItem(6).setVisible(false);
            }
        }
    }

    @Override
    public void changeCNSecuritySettings() {
        // Set before the call, so launchAuthScreen takes the settings branches. If security is
        // already off, it leaves notes unprotected and returns to settings.
        settingAuthInProgress = true;
        launchAuthScreen();
    }

    @Override
    public void onDialogAgree(int requestCode) {

        // For TalkToDoctorFragment, policy and chat codes, the result is forwarded only when that
        // fragment is the one on screen. Otherwise it is dropped.
        if(talktoDoctorCodes.contains(requestCode)){
            if(getCurrentFragment() instanceof TalkToDoctorFragment){
                ((TalkToDoctorFragment) getCurrentFragment()).onDialogAgree(requestCode);

            }
        }else if (requestCode == 103) {
            // 103 comes from the quit dialog in onBackPressed. Agreeing to it closes the activity.
            finish();
        }
        else if(fnTopicFragmentCodes.contains(requestCode)){
            // The find-nearest and custom-auth screens are reached through getInstance with their
            // tag, not through the current fragment.
            if(null != FNTopicFragment.Companion.getInstance(TAG_FIND_NEAREST_FRAGMENT)){
                FNTopicFragment.Companion.getInstance(TAG_FIND_NEAREST_FRAGMENT).onDialogAgree(requestCode);
            }
        }
        else if(customAuthFragmentCodes.contains(requestCode)){
            if(null != CustomAuthFragment.getInstance(TAG_CUST_AUTHENTICATION_FRAGMENT)){
                CustomAuthFragment.getInstance(TAG_CUST_AUTHENTICATION_FRAGMENT).onDialogAgree(requestCode);
            }
        }
      else if(myPolicyFragmentCodes.contains(requestCode)){
            if(getCurrentFragment() instanceof MyPolicyFragment){
               ((MyPolicyFragment) getCurrentFragment()).onDialogAgree(requestCode);
            }
        }
      else if(chatWindowFragmentCodes.contains(requestCode))
      {
          if(getCurrentFragment() instanceof ChatWindowFragment)
          {
              ((ChatWindowFragment) getCurrentFragment()).onDialogAgree(requestCode);
          }
      }
    }

    @Override
    public void onDialogDisagree(int requestCode) {
        // Only find-nearest and chat-window codes are forwarded. Any other code, including 103
        // from the quit dialog, does nothing here.
        if(fnTopicFragmentCodes.contains(requestCode)){
             if(null != FNTopicFragment.Companion.getInstance(TAG_FIND_NEAREST_FRAGMENT)){
                FNTopicFragment.Companion.getInstance(TAG_FIND_NEAREST_FRAGMENT).onDialogDisagree(requestCode);
            }
        }
        else if(chatWindowFragmentCodes.contains(requestCode)){
            if(getCurrentFragment() instanceof ChatWindowFragment){
                ((ChatWindowFragment) getCurrentFragment()).onDialogDisagree(requestCode);
            }
        }

    }

    @Override
    public void changeLanguageListener(String Url) {
        // Keeps the language picked in settings where login put the first one, and applies it.
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", 0);
        GhanaPrefManager.pref.edit().putString("customer_language", Url).apply();
        // The service copy is updated only while bound. Otherwise the next connection copies the
        // same value from the Ghana preferences.
        if (mBound) {
            mService.setStringPref("customer_language", Url);
        }
        // Applies the new language with country GH, the same country that onCreate sets.
        Utils.setLanguage(getResources(), Url, "GH");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Repeats the notification handling from onCreate but reads the new intent. Chat and
        // rich-health screens go on top of whatever is showing, since subhome is not reopened
        // here.
        super.onNewIntent(intent);

        if (intent.getStringExtra("notification_type") != null) {
            if (intent.getStringExtra("notification_type").equalsIgnoreCase("CHAT")) {
                chatConsReqId =intent.getLongExtra("not_cons_req_id", 0);
                eventId =intent.getLongExtra("not_event_id", 0);
                launchChatMessagingWindow(chatConsReqId +"", eventId +"", null, null);
            } else if (intent.getStringExtra("notification_type").equalsIgnoreCase("CONSULTATION_COMPLETE")) {
                // The flag takes effect when UtilServices next connects and replays the request.
                isFromNotification = true;
            } else if (intent.getStringExtra("notification_type").equalsIgnoreCase("RICH_HEALTH")) {
                firebaseAnalytics.logEvent("not_open_health_program",null);
                changeFragment(HEALTH_PROGRAM_FRAGMENT);
                launchWebview(intent.getStringExtra("not_title"),intent.getStringExtra("not_landing_url"));
            }
        }
    }

    /***
     * Loading navigation menu header information
     * like name, background image and profile image
     */
    public void loadNavHeader(String name, int age, String gender, long dob) {
        // Fills the drawer header. Any gender except "female", compared ignoring case, gets the
        // male avatar; the avatars here use the light-blue background.
        navTitle.setText(name);

        String headerMessage = "loadNavHeader: " + dob;

        imgNavHeaderBg.setImageResource(R.drawable.img_bg_nav_menu_top);


        if (gender.equalsIgnoreCase("female")) {
            imgProfile.setImageResource(R.drawable.ic_female_avatar_white_icon_lightblue_bg);
        } else {
            imgProfile.setImageResource(R.drawable.ic_male_avatar_white_icon_lightblue_bg);
        }

    }

    // Forcefully logging out the user by wiping the app data.
    @Override
    public void logoutUserFromApp() {
        // Does nothing while DataWiperService is unbound. Unlike hasInactiveMHealthPolicy, this
        // sets no flag to retry on connection.
        if (dwBound) {
            dwService.nukeAppData(this);
        }
    }

    @Override
    public void defaultAuthError() {
        // if any fragments are added on top of each other pop back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // Pops down to one entry with the same local-counter loop as the toolbar listener.
            int index = getSupportFragmentManager().getBackStackEntryCount();
            while (index > 1) {
                onBackPressed();
                index--;
            }
        }
        // Chooses as launchAuthScreen does when no secure lock screen exists, so custom auth
        // replaces system auth. mService is read without checking mBound.
        if (settingAuthInProgress) {

            if (mService.getBooleanPref("password_enabled")) {
                navItemIndex = HomeActivity.CUST_AUTH_FRAGMENT;
                CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
            } else {
                settingAuthInProgress = false;
                navItemIndex = HomeActivity.SETTINGS_FRAGMENT;
                CURRENT_TAG = TAG_SETTINGS;
                mService.setBooleanPref("cn_screen_secuity_enabled", false);

            }
        } else {
            //Launch custom authentication screen
            navItemIndex = HomeActivity.CUST_AUTH_FRAGMENT;
            CURRENT_TAG = TAG_CUST_AUTHENTICATION_FRAGMENT;
        }

        changeFragment(navItemIndex);
    }

    // Nuking the data from the app if user has an inactive policy and restore the app to initial version.
    @Override
    public void hasInactiveMHealthPolicy() {
        // Set before the bound check, so a wipe asked for while unbound runs when DataWiperService
        // connects.
        logoutUserDuetoInactivePolicy = true;
        if (dwBound) {
            dwService.nukeAppData(this);
        }
    }

    /**
     * Posts the inactive-policy notification in both cases. If the app is in the foreground, it
     * also restarts at splash with NEW_TASK and CLEAR_TASK, which clears the old task. In the
     * background, the same splash intent only goes to the notification.
     */
    @Override
    public void dataWipeSuccessful() {
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(),
                    SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            notificationUtils.showNotificationMessage(getResources().getString(R.string.fb_noti_inactive_title),
                    getResources().getString(R.string.fb_noti_inactive_desc), System.currentTimeMillis(),
                    intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationUtils.showNotificationMessage(getResources().getString(R.string.fb_noti_inactive_title),
                    getResources().getString(R.string.fb_noti_inactive_desc), System.currentTimeMillis(),
                    intent);
        }
    }

    @Override
    public void authSuccess() {
        String authMessage = "settingAuthInProgress value " + settingAuthInProgress;
        // Closes the auth screen first. If it were the only entry, this call would show the quit
        // dialog instead.
        onBackPressed();
        // In the settings flow, a successful check turns protection off completely: security,
        // password and PIN are cleared, then settings opens again. Otherwise the notes screen
        // opens.
        if (settingAuthInProgress) {
            if (getSupportFragmentManager().findFragmentByTag("my_settings") != null) {
                FragmentManager fm = getSupportFragmentManager();

                FragmentTransaction trans = fm.beginTransaction();
                trans.remove(getSupportFragmentManager().findFragmentByTag("my_settings"));
                trans.commit();
                // The remove and the pop together drop the old settings screen before a new one is
                // added below.
                fm.popBackStack();
            }
            mService.setBooleanPref("cn_screen_secuity_enabled", false);
            mService.setBooleanPref("password_enabled", false);
            mService.setStringPref("cust_auth_pin", null);
            settingAuthInProgress = false;
            changeFragment(SETTINGS_FRAGMENT);
        } else { // Launch CN Screen for a specific auth success here
            changeFragment(CONSULTATION_NOTES_FRAGMENT);
        }
    }

    @Override
    public void networkError() {
        // Closes the home screen outright when a network error is reported.
        finish();

    }

    @Override
    public void launchAppIntro() {
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", 0);
        SharedPreferences.Editor editor = GhanaPrefManager.pref.edit();
        // Resets the consecutive-launch flag in the Ghana preferences before showing onboarding.
        // This activity stays open beneath it.
        editor.putBoolean("is_consecutive_launch_pref", false);
        editor.apply();
        Intent intent = new Intent(HomeActivity.this, OnBoardingActivity.class);
        startActivity(intent);


    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawer;
    }

    @Override
    public ActionBarDrawerToggle getDrawerToggle() {
        return actionBarDrawerToggle;
    }

    @Override
    public FirebaseAnalytics getFBAnalyticsInstance() {
        // Created lazily for callers that run before onCreate has assigned the field.
        if(null == firebaseAnalytics)
        {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        }
        return firebaseAnalytics;
    }

    @Override
    public FirebaseRemoteConfig getFirebaseRemoteConfigInstance() {
        // Returns the library's default instances directly; nothing is cached in this class.
        return FirebaseRemoteConfig.getInstance();
    }

    @Override
    public FirebaseStorage getFirebaseStorageInstance() {
        return FirebaseStorage.getInstance();
    }
    @Override
    public FirebaseDatabase getFBDatabaseInstance() {
        return FirebaseDatabase.getInstance();
    }
}
