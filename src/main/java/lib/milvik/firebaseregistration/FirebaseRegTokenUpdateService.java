/*
 * Sends the stored Firebase registration token to the backend as a one-shot job on the
 * IntentService worker thread. onHandleIntent injects dependencies, points the static PrefManager
 * fields at the common preferences file and builds a request map from stored values. If a network
 * is available, it calls sendDeviceToken, which picks one of two ApiService endpoints, subscribes
 * on the io scheduler and blocks on a latch until the call ends. Each outcome is logged as an
 * analytics event.
 */
package lib.milvik.firebaseregistration;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import lib.milvik.dagger.BaseApplication;
import lib.milvik.login.loginenternumber.LoginEnterNumberFragment;
import lib.milvik.retrofit.ApiService;
import lib.milvik.retrofit.ResponseData;
import lib.milvik.retrofit.firebasenotification.FirebaseRegistrationData;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.Utils;

@SuppressWarnings({"Injectable", "WeakerAccess"})
public class FirebaseRegTokenUpdateService extends IntentService {
    @Inject
    public Context mContext;
    @Inject
    public ApiService mApiService;
    @Inject
    public PrefManager prefManager;

    private FirebaseAnalytics firebaseAnalytics;
    // Holds the in-flight request subscription; onComplete clears it and onDestroy disposes it.
    private CompositeDisposable disposables = new CompositeDisposable();

    public FirebaseRegTokenUpdateService()
    {
        super("fb-update-service");
    }

    private void sendDeviceToken(Map<String, Object> dataMap, String auth_token, String msisdn) {
        Observable<ResponseData<FirebaseRegistrationData>> observable;

        // The country id was boxed from getInt, so equals compares values, and a missing pref
        // gives 0 and takes the else branch. For 13 the auth token is its own argument to
        // sendDeviceTokenNew and the wrapper gets null in its place; otherwise the token goes
        // inside the wrapper.
        if (dataMap.get("country_id").equals(Integer.valueOf(13))) {
            observable = mApiService.sendDeviceTokenNew(auth_token, Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_SAVE_DEVICE_TOKEN, msisdn,
                    null, dataMap));
        } else
            observable = mApiService.sendDeviceToken(Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_SAVE_DEVICE_TOKEN, msisdn,
                    auth_token, dataMap));

        // The request is subscribed on the io scheduler, and onHandleIntent waits until it
        // terminates.
        final CountDownLatch done = new CountDownLatch(1);
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // doFinally fires on error, completion or disposal, so the latch is
                        // released in each case.
                        done.countDown();
                    }
                })
                .subscribeWith(new DisposableObserver<ResponseData<FirebaseRegistrationData>>() {
                    @Override
                    public void onNext(ResponseData<FirebaseRegistrationData> response) {

                        // Both the success flag and an error code of 0 are required. Only then is
                        // the should-update flag cleared, and any other reply leaves it unchanged.
                        if (response.isSuccess() && response.getErrorCode() == 0) {
                            firebaseAnalytics.logEvent("api_dev_token_success", null);
                            prefManager.setBooleanPref("should_fb_reg_token_be_updated_pref", false);
                        } else {
                            firebaseAnalytics.logEvent("api_dev_token_failure", null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getMessage();
                        firebaseAnalytics.logEvent("api_dev_token_failure", null);
                    }

                    @Override
                    public void onComplete() {
                        LoginEnterNumberFragment.Companion.getTAG();
                        if (disposables != null) disposables.clear();
                    }
                }));
        // Without this wait, onHandleIntent would return, the service would stop, and onDestroy
        // would dispose the subscription before a response could arrive.
        try {
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt status and stops waiting; the subscription stays in
            // disposables until onDestroy.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        ((BaseApplication)getApplication()).getAppComponent().inject(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        PrefManager.pref = mContext.getSharedPreferences("milvik_bima_common_pref", MODE_PRIVATE);
        PrefManager.editor = PrefManager.pref.edit();

        String auth_token, msisdn;
        Map<String, Object> dataMap = new HashMap<>();
        // Missing prefs fall back to 0 for ints and null for strings, so a request can still be
        // built with a null msisdn or token.
        dataMap.put("country_id", PrefManager.pref.getInt("country_id_pref", 0));
        dataMap.put("mobile_version", PrefManager.pref.getInt("mobile_version", 0));
        dataMap.put("customer_msisdn", PrefManager.pref.getString("msisdn_pref", null));
        dataMap.put("device_token", PrefManager.pref.getString("firebase_reg_id", null));
        auth_token = PrefManager.pref.getString("auth_token_pref", null);
        msisdn = PrefManager.pref.getString("msisdn_pref", null);
        if (Utils.isNetworkAvailable(mContext))
            sendDeviceToken(dataMap, auth_token, msisdn);
        else
            firebaseAnalytics.logEvent("api_dev_token_network_error", null);
    }
}
