/*
 * An IntentService that uploads one chat message per intent through saveChat and reports the
 * outcome to an optional ResultReceiver. onHandleIntent copies the intent's extras into fields.
 * getMapDatas turns those fields, plus stored country, version and customer id, into the request
 * body, and sendChatData subscribes on the io scheduler. The request finishes after onHandleIntent
 * returns, and the next intent overwrites the fields, so sendChatData copies the receiver, image
 * URL and bundle into finals first. Receivers get UPLOAD_ERROR when offline or on failure, and
 * UPLOAD_SUCCESS with the image path only when an image message succeeds.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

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

public class ChatWindowDataAuditService extends IntentService {
    /**
     * Result codes sent to the receiver. An error always carries Bundle.EMPTY.
     */
    public static final int UPLOAD_ERROR = 10;
    public static final int UPLOAD_SUCCESS = 11;
    public static final String TAG = ChatWindowDataAuditService.class.getSimpleName();
    /**
     * receiver, bundle and the message fields below hold the values of the intent currently being
     * handled, and the next intent overwrites them.
     */
    public ResultReceiver receiver;
    public Bundle bundle;
    public String imageUrl;


    public String eventChatId;
    public long senderID;
    public String senderName;
    public String senderType;
    public String messageType;
    public String messageText;

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * One container for the whole service lifetime; onComplete removes its own request from it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public Context context;

    @Inject
    public ApiService apiService;


    public ChatWindowDataAuditService() {
        // TAG is passed as the name of the worker thread.
        super(TAG);
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        ((BaseApplication) getApplication()).getAppComponent().inject(this);
        // context has just been set by the inject call before this line, which runs again for
        // every intent.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (intent != null) {
            eventChatId = intent.getStringExtra("event_chat_id");
            // A missing sender_id becomes 1.
            senderID = intent.getLongExtra("sender_id", 1);
            senderName = intent.getStringExtra("sender_name");
            senderType = intent.getStringExtra("sender_type");
            messageType = intent.getStringExtra("message_type");
            messageText = intent.getStringExtra("message_text");
            imageUrl = intent.getStringExtra("message_url");
            // Each message's result goes to the receiver its own intent carries, if any.
            receiver = intent.getParcelableExtra("receiver");
            // A non-empty message_url makes this an image message; only this branch creates the
            // bundle.
            if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
                // Creates a fresh bundle for each image message. The observer keeps this one even
                // after a later intent replaces the field.
                bundle = new Bundle();
                PrefManager.pref = context.getSharedPreferences("milvik_bima_common_pref", 0); // 0 - for private mode
                PrefManager.editor = PrefManager.pref.edit();

                String authToken = PrefManager.pref.getString("auth_token_pref", null);
                String msisdnStr = PrefManager.pref.getString("msisdn_pref", null);
                if (Utils.isNetworkAvailable(context)) {
                    // The two branches differ only in the isImage flag passed here, which picks
                    // the analytics event names and whether success is reported.
                    sendChatData(getMapDatas(), authToken, msisdnStr, true);
                }else{
                    // In the image branch, being offline sends UPLOAD_ERROR to the receiver and
                    // logs the analytics event.
                    if (receiver != null) {
                        receiver.send(UPLOAD_ERROR, Bundle.EMPTY);
                    }
                    firebaseAnalytics.logEvent("api_cw_send_data_nw_err", null);
                }
            } else {
                PrefManager.pref = context.getSharedPreferences("milvik_bima_common_pref", 0); // 0 - for private mode
                PrefManager.editor = PrefManager.pref.edit();

                String authToken = PrefManager.pref.getString("auth_token_pref", null);
                String msisdnStr = PrefManager.pref.getString("msisdn_pref", null);
                if (Utils.isNetworkAvailable(context)) {
                    sendChatData(getMapDatas(), authToken, msisdnStr, false);
                }else{
                    if (receiver != null) {
                        receiver.send(UPLOAD_ERROR, Bundle.EMPTY);
                    }
                    firebaseAnalytics.logEvent("api_cw_send_data_nw_err", null);
                }
            }
        }
    }

    /**
     * Builds the request body from the current fields. Here sender_id goes in as a long, not a
     * string. Text and URL are left out when null or empty, so a text-only message has no
     * message_url key.
     */
    private Map<String, Object> getMapDatas()
    {
        Map<String, Object> datas = new HashMap<>();
        PrefManager.pref = context.getSharedPreferences("milvik_bima_common_pref", 0); // 0 - for private mode
        PrefManager.editor = PrefManager.pref.edit();

        datas.put("country_id", PrefManager.pref.getInt("country_id_pref", 0));
        datas.put("mobile_version",PrefManager.pref.getInt("mobile_version", 0));
        datas.put("customer_id", PrefManager.pref.getLong("customer_id_pref", 0));

        datas.put("event_chat_id", eventChatId);
        datas.put("sender_id", senderID);
        datas.put("sender_name", senderName);
        datas.put("sender_type", senderType);
        datas.put("message_type", messageType);
        if(messageText != null && messageText.length() > 0) {
            datas.put("message_text", messageText);
        }
        if(imageUrl != null && imageUrl.length() > 0) {
            datas.put("message_url", imageUrl);
        }

        return datas;
    }

    private void sendChatData(Map<String, Object> datas, String authToken, String msisdnStr, final boolean isImage) {
        Observable saveChatObservable =  apiService.saveChat(Utils.getRequestDataWrapper(Utils.REQUEST_ID.USER_SAVE_CHAT, msisdnStr, authToken, datas));
        // Captured now because onHandleIntent may move on to the next intent, overwriting
        // receiver, imageUrl and bundle, before this request ends.
        final ResultReceiver requestReceiver = receiver;
        final String requestImageUrl = imageUrl;
        final Bundle requestBundle = bundle;
        disposables.add((Disposable) saveChatObservable.subscribeOn(Schedulers.io())
            .subscribeWith(new DisposableObserver<JsonObject>() {
                @Override
                public void onNext(JsonObject chatMessageResponseList) {
                    String message = "onNext: " + chatMessageResponseList;

                }

                @Override
                public void onError(Throwable e) {
                    String ErrMsg = e.getMessage();

                    // The failure event names the message kind. The receiver, if present, gets
                    // UPLOAD_ERROR either way.
                    if (isImage) {
                        firebaseAnalytics.logEvent("api_cw_image_failure", null);
                    }else{
                        firebaseAnalytics.logEvent("api_cw_text_failure", null);
                    }
                    if (requestReceiver != null) {
                        requestReceiver.send(UPLOAD_ERROR, Bundle.EMPTY);
                    }

                }

                @Override
                public void onComplete() {
                    String message = "Finished sending Firebase Message" + imageUrl;
                    // Text successes are logged to analytics, while image successes are reported
                    // to the receiver instead.
                    if (!isImage) {
                        firebaseAnalytics.logEvent("api_cw_text_success", null);
                    }
                    if (ChatWindowDataAuditService.this.disposables != null) {
                        // Removes only this observer, so other requests still running in the
                        // shared container are untouched.
                        ChatWindowDataAuditService.this.disposables.remove(this);
                    }
                    // Only image requests pass this check, and those always created requestBundle,
                    // so it is not null here. For example, an image message with a receiver gets
                    // UPLOAD_SUCCESS with image_path set to its URL. A text message sends nothing
                    // on success.
                    if (requestReceiver != null && requestImageUrl != null && requestImageUrl.length() > 0) {
                        requestBundle.putString("image_path", requestImageUrl);
                        requestReceiver.send(UPLOAD_SUCCESS, requestBundle);
                    }
                }

            }));

    }

}
