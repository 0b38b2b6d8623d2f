/*
 * Runs a three-step login in one frame: language choice, phone number entry, then either code
 * validation or new-user registration, with progressBar set to 33, 66 and 100. position holds the
 * current step; the forward callbacks set it, onBackPressed lowers it, and it is saved and
 * restored together with the bar. Fragments report back through the listener interfaces, and
 * dialog results are passed on to the fragment on top. Before the third step the stored utm values
 * go to ReferralAuditService; at the end the language is saved and the user goes to onboarding or
 * home, chosen by a stored launch flag.
 */
package gh.milvik.health.loginscreen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import gh.milvik.health.R;
import gh.milvik.health.home.HomeActivity;
import gh.milvik.health.onboarding.OnBoardingActivity;
import gh.milvik.health.utils.GhanaPrefManager;

import io.fabric.sdk.android.Fabric;

import lib.milvik.auditreferrer.ReferralAuditService;
import lib.milvik.common.WebviewActivity;
import lib.milvik.login.loginenternumber.LoginEnterNumberFragment;
import lib.milvik.login.loginselectlang.LoginLangSelectionFragment;
import lib.milvik.login.loginvalidatenumber.LoginValidateNumberFragment;
import lib.milvik.userregistration.UserRegistrationFragment;
import lib.milvik.utils.FBInstanceProvider;
import lib.milvik.utils.GeneralDialogFragment;
import lib.milvik.utils.ProgressListener;
import lib.milvik.utils.Utils;
import lib.milvik.utils.WebViewLaunchBeforeLogin;

public class LoginActivity extends AppCompatActivity
        implements LoginLangSelectionFragment.onLangSelectedListener, LoginEnterNumberFragment.onNumberEnteredListener,
        LoginValidateNumberFragment.onVerifyNumberListener, GeneralDialogFragment.GeneralDialogFragmentListener,
        ProgressListener, FBInstanceProvider.FBAnalyticsInstanceProvider, WebViewLaunchBeforeLogin,
        UserRegistrationFragment.UserRegistrationListener {

    public final String TAG = LoginActivity.class.getSimpleName();
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public FirebaseAnalytics firebaseAnalytics;

    public String selectedLang;
    /**
     * 1 is language, 2 is number entry, 3 is validation or registration; it stays 0 until
     * goToFirstFragment runs.
     */
    public int position = 0;// grow forward,shrink backward
    public ProgressDialog progressDialog;
    /**
     * Passed to every fragment factory and to Utils.setLanguage.
     */
    public static final String COUNTRY_CODE = "GH";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());

        // Runs before setContentView, so any resource configuration it applies is in place when
        // the layout inflates.
        Utils.setLanguage(getResources(), "en", COUNTRY_CODE);
        setContentView(R.layout.activity_login_screen);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initViewComponents();
        // The fragment manager restores the shown fragment on its own, so only the step and bar
        // value are brought back here.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("login_position", position);
            progressBar.setProgress(savedInstanceState.getInt("login_progress", progressBar.getProgress()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("login_position", position);
        outState.putInt("login_progress", progressBar.getProgress());
    }

    private void initViewComponents() {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        progressBar = findViewById(R.id.progress);
        progressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.pb_title));
        progressDialog.setMessage(getResources().getString(R.string.pb_message));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Only a fresh start with an empty frame gets the first screen; after recreation the
        // restored fragment is kept, where a replace would discard it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null) {
            goToFirstFragment();
        }
    }

    private void goToFirstFragment() {
        position = 1;
        progressBar.setProgress(33);
        // replace without a back stack entry, so Back from the language screen leaves the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, LoginLangSelectionFragment.Companion.getInstance(COUNTRY_CODE))
                .commit();
    }

    @Override
    public void onDialogAgree(int requestCode) {
        // 501 is the code showReceiveSmsPermissionDialog gives its dialog; agreeing opens this
        // app's details page in system settings, where permissions can be granted.
        if(requestCode == 501) {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(localIntent);
        } else if (requestCode == 105
                || requestCode == 106
                || requestCode == 112
                || requestCode == 113) {
            // The code is forwarded unchanged to the top fragment's onDialogAgree.
            getFragmentInstance(requestCode);
        }
    }

    @Override
    public void onDialogDisagree(int requestCode) {
        // Disagreeing on 105, 106 or 112 is forwarded as 114; 113 and 501 are ignored on disagree.
        if (requestCode == 105
                || requestCode == 106
                || requestCode == 112 )  {
            getFragmentInstance(114);
        }
    }

    private void getFragmentInstance(int requestCode) {
        // The result goes to the step on top: the number entry or the number validation screen.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        // A top fragment without the listener interface drops the result. Example: 114 is not in
        // the agree list, so it reaches the fragment's onDialogDisagree(114).
        if(fragment instanceof GeneralDialogFragment.GeneralDialogFragmentListener) {
            if (requestCode == 105
                    || requestCode == 106
                    || requestCode == 112
                    || requestCode == 113) {
                ((GeneralDialogFragment.GeneralDialogFragmentListener) fragment).onDialogAgree(requestCode);
            } else {
                ((GeneralDialogFragment.GeneralDialogFragmentListener) fragment).onDialogDisagree(requestCode);
            }
        }
    }

    @Override
    public void showReceiveSmsPermissionDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        GeneralDialogFragment dialogFragment = new GeneralDialogFragment();
        Bundle args = new Bundle();
        args.putString("gen_dialog_title", "Permission");
        args.putString("gen_dialog_desc", "Kindly grant us permission to detect any incoming sms to read OTPAuthDetails");
        // Not cancelable, so the user must pick a button and the result always comes back through
        // onDialogAgree or onDialogDisagree.
        args.putInt("gen_request_code", 501);
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(false);
        dialogFragment.show(fragmentManager, "lang_change_dialog");
    }

    @Override
    public void onLangSelected(String lang, boolean b) {
        position = 2;
        progressBar.setProgress(66);
        selectedLang = lang;
        LoginEnterNumberFragment enterNumberFragment = LoginEnterNumberFragment.Companion.getInstance(lang, COUNTRY_CODE);
        FragmentTransaction fragmentTransaction;
        // true adds the number screen over the language screen with a back stack entry, so Back
        // returns to the language choice; false replaces it and records nothing, so Back leaves
        // the activity.
        if (b) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right,
                            R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                    .add(R.id.frame_layout, enterNumberFragment, "login_enter_number_fragment");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right,
                            R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                    .replace(R.id.frame_layout, enterNumberFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void editNumber() {
        // Going through onBackPressed keeps position and bar in step with the popped screen: 3
        // becomes 2, the bar shows 66 and number entry is shown again.
        onBackPressed();
    }

    @Override
    public void numberEntered(String phoneNumber, String altNumber) {
        // The audit starts on each submitted number, before the screen changes.
        startReferralAuditService(phoneNumber);
        position = 3;
        progressBar.setProgress(100);
        LoginValidateNumberFragment validateNumberFragment = LoginValidateNumberFragment.Companion.getInstance(
                phoneNumber, altNumber, selectedLang, COUNTRY_CODE);
        // Added with a back stack entry so Back or editNumber returns to number entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right,
                        R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                .add(R.id.frame_layout, validateNumberFragment, "login_validate_num_fragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void registerNewUser(String msisdn, String uuid) {
        // A number the server does not know is registered in place of the code validation step.
        startReferralAuditService(msisdn);
        // Registration counts as the same third step as validation.
        position = 3;
        progressBar.setProgress(100);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_from_right,
                        R.anim.slide_in_from_left, R.anim.slide_out_from_left)
                .add(R.id.frame_layout, UserRegistrationFragment.Companion.getInstance(msisdn, uuid), "user_registration_fragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void userRegistrationComplete() {
        // The new customer is logged in with the token the sign-up gave, as after a verified code.
        numberVerified(null, null, 0);
    }

    @Override
    public void errorRegisteringUser(String message) {
        showSnackMessage(message);
    }

    /**
     * Reassigns the shared GhanaPrefManager.pref before reading. A missing or empty utm_source is
     * sent as "Unknown"; the other four values are sent as stored, null when absent, and logged_in
     * is 0.
     */
    private void startReferralAuditService(String phoneNumber) {
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", MODE_PRIVATE);
        String utm_source = GhanaPrefManager.pref.getString("utm_source", null) != null
                && !GhanaPrefManager.pref.getString("utm_source", null).isEmpty()
                ? GhanaPrefManager.pref.getString("utm_source", null) : "Unknown";

        Intent intent = new Intent(getApplicationContext(), ReferralAuditService.class);
        intent.putExtra("utm_source", utm_source);
        intent.putExtra("utm_medium", GhanaPrefManager.pref.getString("utm_medium", null));
        intent.putExtra("utm_term", GhanaPrefManager.pref.getString("utm_term", null));
        intent.putExtra("utm_content", GhanaPrefManager.pref.getString("utm_content", null));
        intent.putExtra("utm_campaign", GhanaPrefManager.pref.getString("utm_campaign", null));
        intent.putExtra("msisdn_pref", phoneNumber);
        intent.putExtra("logged_in", 0);

        // Started with the application context, so the service is not tied to this activity.
        getApplicationContext().startService(intent);
    }

    @Override
    public void numberVerified(String phoneNumber, String country_code, int length) {
        // The parameters are not read; userRegistrationComplete passes null, null, 0. selectedLang
        // is not saved in onSaveInstanceState, so after recreation it is null here and "en" is
        // stored instead.
        if(selectedLang == null)selectedLang = "en";
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", MODE_PRIVATE);
        GhanaPrefManager.pref.edit().putString("customer_language", selectedLang).apply();
        launchHomeScreen();
    }

    public void launchHomeScreen() {
        GhanaPrefManager.pref = getSharedPreferences("milvik_bima_ghana_pref", MODE_PRIVATE);
        // A missing or false flag sends the user to onboarding, true sends them home; nothing in
        // this class sets it.
        boolean appLaunchTime =
                GhanaPrefManager.pref.getBoolean("is_consecutive_launch_pref", false);
        if (!appLaunchTime) {
            Intent homeIntent = new Intent(this, OnBoardingActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(homeIntent);
            // finish removes the login screen, so Back from the next screen does not return here.
            finish();
        } else {
            Intent homeIntent = new Intent(this, HomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(homeIntent);
            finish();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is not cancelable, so it stays until hideProgress dismisses it.
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showSnackMessage(String msg) {
        Utils.showSnackMessage(coordinatorLayout, msg);
    }

    @Override
    public void onBackPressed() {
        // Lowered before super pops the screen: 3 becomes 2 and shows 66, 2 becomes 1 and shows
        // 33, and from 1 it becomes 0 with the bar left unchanged.
        --position;
        if (position == 1) {
            progressBar.setProgress(33);
        } else if (position == 2) {
            progressBar.setProgress(66);
        }
        super.onBackPressed();
    }

    @Override
    public FirebaseAnalytics getFBAnalyticsInstance() {
        // Guards against a call that arrives before onCreate assigned the field.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    @Override
    public void loginFinished() {
        // Unlike numberVerified, this does not store customer_language.
        launchHomeScreen();
    }

    @Override
    public void launchWebviewBeforeLogin(@Nullable String webviewTitle,
                                         @Nullable String webviewUrl,
                                         String userMsisdn) {
        // Both title and URL are needed or nothing is launched; userMsisdn is not read, and
        // selectedLang may still be null here.
        if (webviewTitle != null && webviewUrl != null) {
            Intent assistiveIntent = new Intent(getApplicationContext(), WebviewActivity.class);
            assistiveIntent.putExtra("webview_title", webviewTitle);
            assistiveIntent.putExtra("webview_url", webviewUrl);
            assistiveIntent.putExtra("customer_language", selectedLang);
            startActivity(assistiveIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name on every resume, including a return from the settings page or
        // webview.
        firebaseAnalytics.setCurrentScreen(this,
                LoginActivity.class.getSimpleName(),
                LoginActivity.class.getSimpleName());
    }
}
