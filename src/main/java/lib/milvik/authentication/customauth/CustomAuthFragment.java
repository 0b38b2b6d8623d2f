/*
 * Shows a four-digit PIN lock and reports the outcome to its host through AuthListener. Digits and
 * the two auxiliary buttons arrive from NumberKeyboard callbacks; they fill inputPassword and
 * mirror each digit into one of four dot views. The boolean pref password_enabled picks the mode.
 * When it is true, an entered PIN is compared with cust_auth_pin; when it is false, the right
 * button walks through entering and confirming a new PIN, with attemptCount marking the step. The
 * footer opens a dialog whose agree callback either dials the call centre or switches the lock
 * off.
 */
package lib.milvik.authentication.customauth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.NumberFormat;
import java.util.Objects;

import javax.inject.Inject;

import lib.milvik.R;
import lib.milvik.authentication.AuthListener;
import lib.milvik.base.BaseFragment;
import lib.milvik.dagger.BaseApplication;
import lib.milvik.doctorprofile.DoctorDetailFragment;
import lib.milvik.utils.FBInstanceProvider;
import lib.milvik.utils.GeneralDialogFragment;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.Utils;

import unnamed.MiscHelpers;

/**
 * Bima has its own custom authentication screen instead of using the phone specific pin/passcode/
 * pattern things. A 4 digiti passcode is created by the users which is then used o bima only.
 */
public class CustomAuthFragment extends BaseFragment implements View.OnClickListener, NumberKeyboardListener,
        GeneralDialogFragment.GeneralDialogFragmentListener {

    public static final String ARG_TEXT = "arg_text";
    //hard limit on the entered password
    public static final int MAX_ALLOWED_LENGTH = 4;

    public static final String TAG = "CustomAuthFragment";
    private NumberFormat nf = NumberFormat.getInstance();

    FirebaseAnalytics firebaseAnalytics;
    private Context mContext;
    private AuthListener mListener;

    private LinearLayout footerLayout, dotLayout;
    private TextView tvTitle, footerText;

    //there are 4 of those textviews that display the security dots as the passcode is entered.
    private TextView dot1, dot2, dot3, dot4;
    private int amount;
    private NumberKeyboard numberKeyboard;
    private static CustomAuthFragment frag;

    //password to keep a tally entered by the user
    private String inputPassword;

    //used when the user has to reset the password. The new password has to be matched. These fields are for that purpose
    private String firstPassword, secondPassword;

    //counter to keep count of how many attemts the user is making to reset pin
    private int attemptCount = 0;

    /**
     * Injected in onCreateView, so it is null during onAttach. The members injector also fills
     * BaseFragment's own PrefManager field from the same provider.
     */
    @Inject
    PrefManager prefManager2;


    /**
     * Returns one static instance. The text is stored in the arguments only on the first call, and
     * later calls return the same fragment with its original argument.
     */
    public static CustomAuthFragment getInstance(String text) {
        if (frag == null) {
            synchronized (CustomAuthFragment.class) {
                if (frag == null) {
                    frag = new CustomAuthFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(ARG_TEXT, text);
                    frag.setArguments(bundle);
                }
            }
        }
        return frag;
    }

    /**
     * Routes keyboard digits and auxiliary buttons to this fragment's NumberKeyboardListener
     * methods, and footer taps to onClick.
     */
    private void initView(View view) {

        tvTitle = view.findViewById(R.id.tvTitle);
        dotLayout = view.findViewById(R.id.dot_layout);
        footerLayout = view.findViewById(R.id.footerLayout);
        footerText = view.findViewById(R.id.footerText);

        dot1 = view.findViewById(R.id.tv1);
        dot2 = view.findViewById(R.id.tv2);
        dot3 = view.findViewById(R.id.tv3);
        dot4 = view.findViewById(R.id.tv4);

        numberKeyboard = view.findViewById(R.id.numberKeyboard);
        numberKeyboard.setListener(this);
        footerLayout.setOnClickListener(this);
    }

    /**
     * clears values and brings things back to initial state.
     */
    private void clearValues(){
        // Leaves attemptCount and firstPassword alone; onPause resets the step separately.
        dot1.setText("");
        dot2.setText("");
        dot3.setText("");
        dot4.setText("");
        inputPassword = "";
    }

    /**
     * Shakes the keyboard and shows the given message as a toast.
     */
    private void invalidOperation(String message) {
        Animation animShake = AnimationUtils.loadAnimation(mContext, R.anim.shake_anim);
        numberKeyboard.startAnimation(animShake);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host context must implement AuthListener and
        // FBInstanceProvider.FBAnalyticsInstanceProvider, otherwise these casts throw
        // ClassCastException at attach time.
        mListener = (AuthListener) context;
        firebaseAnalytics = ((FBInstanceProvider.FBAnalyticsInstanceProvider)context).getFBAnalyticsInstance();
    }

    @Override
    public void onClick(View view) {
        if (view == footerLayout) {

            FragmentManager fm = getFragmentManager();

            GeneralDialogFragment fragment = new GeneralDialogFragment();
            Bundle bundle;
            // With a PIN set, the dialog offers help for a forgotten PIN (request code 302);
            // otherwise it offers skipping the lock (301). onDialogAgree acts on these same codes.
            if(prefManager2.getBooleanPref("password_enabled")) {
                firebaseAnalytics.logEvent("action_customlock_forgot_pin", null);
                //user has already set a password.
                bundle = new Bundle();
                bundle.putString("gen_dialog_desc", MiscHelpers.putStringResource(getResources(), R.string.cas_forgot_passcode_dialog_title,
                        bundle, "gen_dialog_title", this).getString(R.string.cas_forgot_passcode_dialog_desc));
                bundle.putInt("gen_request_code", 302);
                // setCancelable(false) blocks dismissal by back press or outside touch, so the
                // user must answer the dialog.
                fragment.setCancelable(false);
                fragment.setArguments(bundle);
            }else{
                firebaseAnalytics.logEvent("action_customlock_skip_pin", null);
                bundle = new Bundle();
                bundle.putString("gen_dialog_desc", MiscHelpers.putStringResource(getResources(), R.string.cas_skip_dialog_title, bundle,
                        "gen_dialog_title", this).getString(R.string.cas_skip_dialog_desc));
                bundle.putString("gen_dialog_oktext", mContext.getResources().getString(R.string.fnd_default_perm_dialog_oktext));
                bundle.putString("gen_dialog_canceltext","");
                bundle.putInt("gen_request_code", 301);
                fragment.setCancelable(false);
                fragment.setArguments(bundle);
            }
            fragment.show(fm, "cust_auth_dialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dependencies are injected right after inflation, before onViewCreated and onResume read
        // prefManager2.
        View view = inflater.inflate(R.layout.fragment_custom_authentication, container, false);
        ((BaseApplication)getActivity().getApplication()).getAppComponent().inject(this);
        // Returning true consumes every touch on the root view, so touches do not pass through to
        // views behind this layout.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initView(view);
        return view;
    }

    @Override
    public void onDialogAgree(int requestCode) {
        // 302 opens the dialer with the stored call-centre number. 301 turns off screen security
        // and the PIN and drops the stored PIN before reporting success, so the user proceeds
        // without a lock.
        switch (requestCode) {
            case 302:
                Utils.launchDialer(mContext, prefManager2.getStringPref("bima_call_center_no_pref"));
                break;
            case 301:
                prefManager2.setBooleanPref("cn_screen_secuity_enabled", false);
                prefManager2.setBooleanPref("password_enabled", false);
                prefManager2.setStringPref("cust_auth_pin", null);
                mListener.authSuccess();
                break;
        }
    }

    @Override
    public void onDialogDisagree(int requestCode) {
    }

    @Override
    public String getPageTitle2() {
        return "custom_authentication";
    }

    /**
     * Deletes the last digit and blanks the dot it filled; for example, "123" becomes "12" and
     * dot3 is cleared. An empty or null buffer only shakes the keyboard.
     */
    @Override
    public void onLeftAuxButtonClicked() {
        //user has clicked the reset button
        if(inputPassword != null && inputPassword.length() > 0){
            inputPassword = inputPassword.substring(0, inputPassword.length() - 1);
            "UPDATED PASSWORD IS ".concat(inputPassword);

            if (inputPassword.length() == 3) {
                dot4.setText("");
            } else if (inputPassword.length() == 2) {
                dot3.setText("");
            } else if (inputPassword.length() == 1) {
                dot2.setText("");
            } else if(inputPassword.length() == 0){
                dot1.setText("");
            }
        } else {
            invalidOperation(mContext.getResources().getString(R.string.empty_password));
        }
    }

    /**
     * Appends a digit while fewer than four are held. A fifth press shakes the keyboard and keeps
     * the buffer, but still falls into the length-4 branch, so verify mode repeats the PIN check.
     * Each dot view shows the actual digit at its position; for example, after 7 then 2, dot1
     * shows "7" and dot2 shows "2".
     */
    @Override
    public void onNumberClicked(int number) {

        //if the user enters more than 4 digits then we have to stop him/her.
        if(inputPassword == null){
            inputPassword = "";
        }
        if(inputPassword.length() < MAX_ALLOWED_LENGTH){
            inputPassword += String.valueOf(number);
        } else {
            invalidOperation(mContext.getResources().getString(R.string.pass_limit_exceed));
        }

        "Entered password is ".concat(inputPassword);

        if (inputPassword.length() == 1) {
            dot1.setText(inputPassword.charAt(0) + "");
        } else if (inputPassword.length() == 2) {
            dot2.setText(inputPassword.charAt(1) + "");
        } else if (inputPassword.length() == 3) {
            dot3.setText(inputPassword.charAt(2) + "");
        } else if(inputPassword.length() == 4){
            dot4.setText(inputPassword.charAt(3) + "");
            // In verify mode the PIN is checked as soon as the fourth digit arrives; in create
            // mode the right button must be pressed. A wrong PIN leaves all four digits in place.
            boolean isPasswordEnabled = prefManager2.getBooleanPref("password_enabled");
            if(isPasswordEnabled) {
                String oldPassword = prefManager2.getStringPref("cust_auth_pin");
                // equalsIgnoreCase returns false when no PIN is stored (null).
                if(inputPassword.equalsIgnoreCase(oldPassword)){
                    mListener.authSuccess();
                } else {
                    invalidOperation(getResources().getString(R.string.cas_incorrect_passcode));
                }
            }
        }
    }

    /**
     * Leaving the screen discards typed digits and returns PIN creation to its first step.
     */
    @Override
    public void onPause() {
        super.onPause();
        clearValues();
        attemptCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Titles follow the mode: an enter-PIN title with a forgot link when a PIN exists, and a
        // set-PIN title with a skip link otherwise.
        if(prefManager2.getBooleanPref("password_enabled")){
            tvTitle.setText(getResources().getString(R.string.cas_enter_pin_text));
            footerText.setText(getResources().getString(R.string.cas_forgot_passcode));
        } else {
            footerText.setText(getResources().getString(R.string.cas_skip));
            tvTitle.setText(getResources().getString(R.string.cas_set_pin_text));
        }
        // requireNonNull throws if the fragment is not attached to an activity.
        firebaseAnalytics.setCurrentScreen(Objects.requireNonNull(getActivity()), CustomAuthFragment.class.getSimpleName(),
                CustomAuthFragment.class.getSimpleName());
    }

    /**
     * Acts only on exactly four digits; shorter input shakes the keyboard with an invalid-length
     * message.
     */
    @Override
    public void onRightAuxButtonClicked() {

        //handle only if all 4 digits have been entered.
        if(inputPassword != null && inputPassword.length() == MAX_ALLOWED_LENGTH) {

            boolean isPasswordEnabled = prefManager2.getBooleanPref("password_enabled");

            //user has not created password and is in the process of creating a one. attempt 0 for first screen, and attempt 1 for second screen
            if(!isPasswordEnabled && attemptCount == 0){
                firstPassword = inputPassword;
                attemptCount++;
                dot1.setText("");
                dot2.setText("");
                dot3.setText("");
                dot4.setText("");
                inputPassword = "";
                tvTitle.setText(getResources().getString(R.string.cas_reset_pin_text));
                footerLayout.setVisibility(View.GONE);
            } else if(!isPasswordEnabled && attemptCount == 1) { //second screen.
                // On a match the PIN is saved and password_enabled is set, which switches later
                // visits to verify mode. On a mismatch only the buffer is reset; attemptCount
                // stays 1, so the next entry is again compared with the same firstPassword.
                if(firstPassword.equalsIgnoreCase(inputPassword)) {
                    firebaseAnalytics.logEvent("action_customlock_pinset", null);
                    prefManager2.setBooleanPref("password_enabled", true);
                    prefManager2.setStringPref("cust_auth_pin", inputPassword);
                    MiscHelpers.showToastString(getResources(), R.string.cas_passcode_set_succ, mContext, Toast.LENGTH_SHORT);
                    mListener.authSuccess();
                } else {
                    invalidOperation(getResources().getString(R.string.cas_passcode_mismatch));
                    clearValues();
                    inputPassword = "";
                    //start over
                }

            } else if(isPasswordEnabled){
                String password = prefManager2.getStringPref("cust_auth_pin");
                if(inputPassword.equalsIgnoreCase(password)) {
                    firebaseAnalytics.logEvent("action_customlock_auth_success", null);
                    mListener.authSuccess();
                } else { //error.
                    invalidOperation(getResources().getString(R.string.cas_incorrect_passcode));
                }
            }
        } else {
            invalidOperation(getResources().getString(R.string.cas_invalid_length));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        firebaseAnalytics.logEvent("screen_view_customlock", null);
        // In verify mode the right auxiliary button is switched off through
        // disableRightAuxBtnDisplay, since onNumberClicked already checks the PIN at the fourth
        // digit.
        if(prefManager2.getBooleanPref("password_enabled")){
            numberKeyboard.disableRightAuxBtnDisplay();
        }
    }
}
