package lib.milvik.authentication.systemauth;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

// NOTE: Use this for Android Version M  - 23
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback
{

    public Context context;
    public FingerPrintHandlerListener mListener;
    private CancellationSignal cancellationSignal;

    // Constructor
    public FingerprintHandler(Context mContext, FingerPrintHandlerListener mListener)
    {
        context = mContext;
        this.mListener = mListener;
    }

    //Implement the startAuth method, which is responsible for starting the fingerprint authentication process

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject)
    {
        cancellationSignal = new CancellationSignal();
        // Without the permission, authenticate() throws SecurityException, so the scan just does
        // not start.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // Flags must be 0. A null handler delivers callbacks on the main looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    // Stops a running scan; the authentication screen calls it when its view goes away.
    public void stopAuth()
    {
        if (cancellationSignal != null)
        {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void update(String msg)
    {
        this.mListener.update(msg);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString)
    {
        String msg = "Fingerprint Authentication error\n" + errString;
        this.mListener.update(msg);
    }

    @Override
    //onAuthenticationHelp() is a callback method that is called when a recoverable error has occurred
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
        String msg = "Fingerprint Authentication help\n" + helpString;
        this.mListener.update(msg);
    }

    @Override
    //onAuthenticationFailed() is a callback method that is called when a fingerprint is valid but not recognized
    public void onAuthenticationFailed()
    {
        this.mListener.update("Fingerprint Authentication failed.");
    }

    @Override
    //onAuthenticationSucceeded() is a callback method that is called when a valid fingerprint is scanned successfully
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result)
    {
        this.mListener.authSuccess();
    }

    /**
     * Implemented by AuthenticationFragment; it gets status text and one success call per
     * recognised scan.
     */
    interface FingerPrintHandlerListener
    {
        void update(String msg);
        void authSuccess();
    }
}
