/*
 * Runs device authentication for the host activity: when the view is created it checks that a
 * secure lock screen exists, then either starts a fingerprint scan tied to a keystore cipher or,
 * without fingerprint hardware, treats a usable time-bound key as proof of a recent unlock. The
 * AES key requires user authentication within the last ten seconds, so cipherInit fails unless the
 * device was unlocked recently, and in that case it opens the system credential screen, whose
 * outcome returns through onActivityResult. Success from the fingerprint callback or the
 * credential screen ends in authSuccess, which updates the UI and then notifies the host's
 * AuthListener. The host context must implement AuthListener and the analytics provider interface;
 * onAttach captures both before the view is built.
 */
package lib.milvik.authentication.systemauth;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import lib.milvik.R;
import lib.milvik.authentication.AuthListener;
import lib.milvik.base.BaseFragment;
import lib.milvik.utils.FBInstanceProvider;

import unnamed.MiscHelpers;

public class AuthenticationFragment extends BaseFragment implements
        View.OnClickListener, FingerprintHandler.FingerPrintHandlerListener
{
    // Alias of the key in the Android keystore
    public static final String KEY_NAME = "milvik_key";
    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1;
    public static final int REQUEST_CODE = 123;

    /**
     * Validity window of the keystore key after a device unlock: if the user unlocked 4 seconds
     * ago cipher.init succeeds, if 15 seconds ago it throws UserNotAuthenticatedException.
     */
    public static final int AUTHENTICATION_DURATION_SECONDS = 10;
    /**
     * Bundle key under which getInstance stores its text argument.
     */
    public static final String ARG_TEXT = "arg_text";

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Static accessor used by the delayed Runnable in authSuccess to reach the listener of the
     * enclosing fragment.
     */
    public static AuthListener getListener(AuthenticationFragment authenticationFragment)
    {
        return authenticationFragment.mListener;
    }

    public KeyguardManager keyguardManager;
    public AuthListener mListener;
    public KeyStore keyStore;
    /**
     * Set by cipherInit and wrapped into the CryptoObject passed to the fingerprint scan.
     */
    public Cipher cipher;
    public TextView errorText, authSuccessText;
    public ImageView authIcon;
    public Context mContext;
    /**
     * Non-null only once a fingerprint scan has been started, so onDestroyView knows whether there
     * is a scan to cancel.
     */
    private FingerprintHandler helper;

    @TargetApi(23)
    private boolean cipherInit()
    {
        try
        {
            // Mode and padding must match the block mode and padding declared in generateKey, or
            // init rejects the key with InvalidKeyException.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException e)
        {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try
        {
            // Loading with null initialises the Android keystore, which has no backing file or
            // password; the key is likewise fetched with a null password.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
            // Because the key is time-bound, init throws UserNotAuthenticatedException when the
            // device was not unlocked within AUTHENTICATION_DURATION_SECONDS.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        }
        catch (UserNotAuthenticatedException e)
        {
            // Returning false keeps callers from starting a scan or reporting success; the real
            // outcome arrives later through onActivityResult.
            showAuthenticationScreen();
            return false;
        }
        catch (KeyPermanentlyInvalidatedException e)
        {
            // The lock screen was disabled or reset after the key was generated
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e)
        {
            // UserNotAuthenticatedException and KeyPermanentlyInvalidatedException are subclasses
            // of InvalidKeyException, so they must be caught before this general clause; every
            // failure here ends in false.
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(23)
    private void generateKey()
    {
        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        KeyGenerator keyGenerator;
        try
        {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }
        catch (NoSuchProviderException e)
        {
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try
        {
            keyStore.load(null);
            // The key serves encryption and decryption in CBC mode with PKCS7 padding and is
            // usable only within the ten-second window after the user authenticates.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_DURATION_SECONDS)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            // Creates the key under KEY_NAME in the Android keystore, which cipherInit then looks
            // up by the same alias; each key-using path in onViewCreated calls this first.
            keyGenerator.generateKey();
        }
        catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Arguments set here are restored by the framework when the fragment is recreated, unlike
     * constructor parameters.
     */
    public static AuthenticationFragment getInstance(String arg)
    {
        AuthenticationFragment fragment = new AuthenticationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view)
    {
        errorText = view.findViewById(R.id.errorText);
        authSuccessText = view.findViewById(R.id.auth_success);
        authIcon = view.findViewById(R.id.icon);

    }

    @Override
    public String getPageTitle2()
    {
        return "authentication";
    }

    @TargetApi(21)
    private void showAuthenticationScreen()
    {
        // Null title and description let the system show its default credential prompt; the intent
        // is null when no secure lock is set, and then nothing is launched.
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
        if (intent != null)
        {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        }
    }

    @Override
    public void authSuccess()
    {
        firebaseAnalytics.logEvent("action_default_lock_auth_success", null);

        authSuccessText.setVisibility(View.VISIBLE);

        // MULTIPLY blends the icon with the validation green, tinting it without replacing the
        // drawable.
        authIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.greenValidation), PorterDuff.Mode.MULTIPLY);

        // A Handler built without arguments posts to the looper of the calling thread.
        Handler handler = new Handler();
        final Runnable r = new Runnable()
        {
            public void run()
            {
                AuthenticationFragment.getListener(AuthenticationFragment.this).authSuccess();
            }
        };
        // The listener is notified 100 ms later, after the success text and green tint have been
        // applied.
        handler.postDelayed(r, 100); // ms
    }

    // This is called through startActivityForResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        String resultCodeMsg = "RequestCode " + requestCode + "ResultCode " + resultCode;

        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                authSuccess();
            }

            else
            {
                // The user canceled or didn't complete the lock screen
                // operation. Go to error/cancellation flow.
                if (mListener != null) mListener.authFailure();
                // The listener hears of the failure first; the error text and toast then show the
                // same message on this page.
                errorText.setText(getResources().getString(R.string.auth_failed));
                MiscHelpers.showToastString(this.getResources(), R.string.auth_failed, this.getContext(), Toast.LENGTH_SHORT);
            }
        }

        else if (requestCode == REQUEST_CODE)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // This path goes straight to the listener, without the analytics event, success UI
                // or delay that authSuccess adds.
                mListener.authSuccess();
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
        // The host must implement AuthListener and FBAnalyticsInstanceProvider, or these casts
        // throw ClassCastException when the fragment attaches.
        mListener = (AuthListener) context;

        //Firebase event logger
        firebaseAnalytics = ((FBInstanceProvider.FBAnalyticsInstanceProvider) context).getFBAnalyticsInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        // View fields must be bound here because onViewCreated writes to errorText right away.
        initView(view);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayUseLogoEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.auth_page_title));

        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        firebaseAnalytics.logEvent("screen_view_defaultlock", null);

        // The keyguard service decides below whether any secure lock exists before keys are
        // touched.
        keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);

        //Disabling this page for navigation
        view.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Consume all touch events
                return true;
            }
        });

        if (!keyguardManager.isKeyguardSecure())
        {
            // Without a PIN, pattern or password no key is generated and nothing else starts; the
            // page stays on this message.
            errorText.setText(getResources().getString(R.string.auth_lock_not_set));
        }

        else
        {
            // Marshmallow and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);

                // getSystemService can return null when the device lacks the fingerprint feature,
                // which sends it down the no-hardware branch.
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected())
                {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                        errorText.setText(getResources().getString(R.string.auth_fp_permission_not_set));
                    }

                    else if (!fingerprintManager.hasEnrolledFingerprints())
                    {
                        errorText.setText(getResources().getString(R.string.auth_fp_not_set));
                        // No enrolled fingerprints: the host is told to fall back to its own
                        // authentication.
                        mListener.defaultAuthError();
                    }

                    else
                    {
                        generateKey();
                        // False when the device was not unlocked in the last ten seconds;
                        // cipherInit has then opened the credential screen and no scan starts.
                        if (cipherInit())
                        {
                            FingerprintManager.CryptoObject cryptoObject = null;
                            // The CryptoObject ties the scan to the keystore cipher.
                            cryptoObject = new FingerprintManager.CryptoObject(cipher);
                           // Kept in a field so onDestroyView can cancel the scan; scan messages
                           // and success come back through update and authSuccess.
                           helper = new FingerprintHandler(mContext, this);
                            helper.startAuth(fingerprintManager, cryptoObject);
                        }
                    }
                }

                else
                {
                    //Fall back to default set security
                    generateKey();
                    // Without fingerprint hardware a successful cipher init alone counts as
                    // success, because the key only works after a recent unlock; otherwise the
                    // credential screen decides.
                    if (cipherInit())
                    {
                        authSuccess();
                    }
                }
            }

            else
            {
                // Below Marshmallow
                mListener.defaultAuthError();
            }

        }
    }

    @Override
    public void onDestroyView()
    {
        // A scan still running when the screen goes away is cancelled.
        if (helper != null)
        {
            helper.stopAuth();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view)
    {

    }

    @Override
    public void update(String s)
    {
        // Receives error, help and failure messages from the fingerprint scan and shows them in
        // place of the previous text.
        errorText.setText(s);
    }
}
