/*
 * Runs as a scheduled job that reports one chat message to the server. onStartJob copies the
 * message fields from the job's extras into a map and hands it to an AsyncTask. The task's
 * doInBackground adds country, app version and customer id from shared preferences and, when the
 * network is up, starts the saveChat request. The job ends through jobFinished in one of two
 * places: onPostExecute when offline, or the request's observer on error or completion. None of
 * them asks for a reschedule.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import lib.milvik.dagger.BaseApplication;
import lib.milvik.retrofit.ApiService;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.Utils;

public class ChatWindowDataAuditJobService extends JobService {
    public static final String TAG = ChatWindowDataAuditJobService.class.getSimpleName();
    /**
     * Kept so that onPostExecute and the observer, which run after onStartJob has returned, can
     * pass it to jobFinished.
     */
    public JobParameters jobParameters;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Replaced by a new container on every onStartJob.
     */
    public CompositeDisposable disposables;
    /**
     * Both injected fields stay null until onStartJob calls inject, so nothing may use them before
     * that call.
     */
    @Inject
    public Context context;

    @Inject
    public ApiService apiService;

    @Override
    public boolean onStartJob(JobParameters params) {
        ((BaseApplication) getApplication()).getAppComponent().inject(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        disposables = new CompositeDisposable();
        jobParameters = params;

        Map<String, String> mapDatas = new HashMap<>();
        mapDatas.put("event_chat_id", params.getExtras().getString("event_chat_id"));
        // A missing sender_id becomes 1 and is stored as the string "1". The other extras stay
        // null when absent.
        mapDatas.put("sender_id", String.valueOf(params.getExtras().getLong("sender_id", 1)));
        mapDatas.put("sender_name", params.getExtras().getString("sender_name"));
        mapDatas.put("sender_type", params.getExtras().getString("sender_type"));
        mapDatas.put("message_type", params.getExtras().getString("message_type"));
        mapDatas.put("message_text", params.getExtras().getString("message_text"));
        mapDatas.put("message_url", params.getExtras().getString("message_url"));

        // Offloading work to a background thread.
        new JobTask(this).execute(mapDatas);
        // Returning true tells the system the job keeps running after this method returns, until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped early by the system is not rescheduled. The running
        // task and request are not cancelled here.
        return false;
    }

    /**
     * Uses a raw Map parameter, which doInBackground reads as Map<String, String>.
     */
    private class JobTask extends AsyncTask<Map, Void, Boolean> {
        public final JobService jobService;

        public JobTask(JobService jobService) {
            this.jobService = jobService;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Boolean doInBackground(Map... nameValuePairs) {
                // Only the first map passed to execute is read.
                Map<String, String>  mapData = nameValuePairs[0];
                String eventChatId = mapData.get("event_chat_id");
                String senderID = mapData.get("sender_id");
                String senderName = mapData.get("sender_name");
                String senderType = mapData.get("sender_type");
                String messageType = mapData.get("message_type");
                String messageText = mapData.get("message_text");
                String imageUrl = mapData.get("message_url");
                // Overwrites the static PrefManager fields that the rest of the app shares.
                PrefManager.pref = getApplicationContext().getSharedPreferences("milvik_bima_common_pref", 0); // 0 - for private mode
                PrefManager.editor = PrefManager.pref.edit();

                Map<String, Object> datas = new HashMap<>();
                // Missing preferences fall back to 0 for all three of these numbers.
                datas.put("country_id", PrefManager.pref.getInt("country_id_pref", 0));
                datas.put("mobile_version",PrefManager.pref.getInt("mobile_version", 0));
                datas.put("customer_id", PrefManager.pref.getLong("customer_id_pref", 0));

                datas.put("event_chat_id", eventChatId);
                datas.put("sender_id", senderID);
                datas.put("sender_name", senderName);
                datas.put("sender_type", senderType);
                datas.put("message_type", messageType);
                // Text and URL are sent only when non-empty. For example, an image message with
                // empty text has no message_text key.
                if(messageText != null && messageText.length() > 0) {
                    datas.put("message_text", messageText);
                }
                if(imageUrl != null && imageUrl.length() > 0) {
                    datas.put("message_url", imageUrl);
                }
                String authToken = PrefManager.pref.getString("auth_token_pref", null);
                String msisdnStr = PrefManager.pref.getString("msisdn_pref", null);

                // When online, returning false leaves finishing to the observer. When offline,
                // returning true lets onPostExecute finish the job after the network error is
                // logged.
                if (Utils.isNetworkAvailable(context)) {
                    sendChatCompleteMessage(datas, authToken, msisdnStr);
                    return false;
                }else{
                    firebaseAnalytics.logEvent("api_cw_job_send_data_nw_err", null);
                }

            return true;
        }
        @Override
        public void onPostExecute(Boolean value) {
            // value is false while the send runs on; its observer then finishes the job. false in
            // jobFinished means the job is not rescheduled, whatever the send produced.
            if (value) {
                jobService.jobFinished(jobParameters, false);
            }
        }


    }

    /**
     * The request runs on the io scheduler and has no observeOn, so the observer callbacks also
     * run off the main thread.
     */
    private void sendChatCompleteMessage(Map<String, Object> datas, String authToken, String msisdnStr) {
        Observable saveChatObservable =  apiService.saveChat(Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_SAVE_CHAT, msisdnStr, authToken, datas));
        disposables.add((Disposable) saveChatObservable.subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String message = "onNext: " + jsonObject;

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still ends the job without a retry, after the failure
                        // event is logged.
                        String ErrMsg = e.getMessage();

                        firebaseAnalytics.logEvent("api_cw_job_send_data_failure", null);
                        jobFinished(jobParameters, false);
                    }

                    @Override
                    public void onComplete() {
                        firebaseAnalytics.logEvent("api_cw_job_send_data_success", null);
                        // Clearing disposes every request held in the current container before the
                        // job is finished.
                        if(ChatWindowDataAuditJobService.this.disposables != null) {
                            ChatWindowDataAuditJobService.this.disposables.clear();
                        }
                        jobFinished(jobParameters, false);
                    }
                }));

    }
}
