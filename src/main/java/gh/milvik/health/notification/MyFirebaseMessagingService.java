/*
 * Handles Firebase Cloud Messaging events for the app. A new token is stored in shared
 * preferences, handed to a JobScheduler job for upload, and broadcast locally. A data message is
 * dropped unless the user has logged in. Otherwise its "message" JSON is parsed once to read the
 * notification type, then parsed again into a type-specific class and routed to a chat, PIN reset,
 * data wipe, consultation-complete, general or rich health handler. Most handlers send a local
 * broadcast when the app is in the foreground and post a tray notification otherwise. Data wiping
 * goes through a DataWiperService bound in onCreate, and a wipe request that arrives before the
 * connection is held in a flag until it connects.
 */
package gh.milvik.health.notification;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import gh.milvik.health.R;
import gh.milvik.health.home.HomeActivity;
import gh.milvik.health.splashpage.SplashActivity;
import gh.milvik.health.utils.DataWiperService;
import gh.milvik.health.utils.GhanaPrefManager;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.milvik.firebaseregistration.FirebaseRegTokenSaveService;
import lib.milvik.healthprogram.HealthProgramWorkManager;
import lib.milvik.notification.NotificationUtils;
import lib.milvik.retrofit.ResponseNotificationData;
import lib.milvik.retrofit.notification.ChatNotificationData;
import lib.milvik.retrofit.notification.HealthNotificationData;
import lib.milvik.retrofit.notification.HealthNotificationEntity;
import lib.milvik.retrofit.notification.NotificationData;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowDataAuditJobService;
import lib.milvik.talktodoctor.chat.chatwindow.MyFirebaseDBUpdationJobService;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.Utils;

/**
 * process the notification received from Firebase Server
 */

public class MyFirebaseMessagingService extends FirebaseMessagingService implements DataWiperService.DataWipeListener
{

    public static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Replaced with a new instance by every show method, so it only refers to the instance used
     * for the most recent notification.
     */
    public NotificationUtils notificationUtils;

    /**
     * Assigned only in onServiceConnected, so it stays null until the binding connects; callers
     * must check dwBound first.
     */
    public DataWiperService dwService;

    /**
     * True from connection until disconnection or onDestroy. It is read and written only while
     * holding this service's monitor.
     */
    public boolean dwBound = false;

    /**
     * Pending wipe request, set by wipeCompleteAppData when a wipe arrives before the binder is
     * available; onServiceConnected runs the wipe when it sees this set.
     */
    public boolean wipeData = false;

    /**
     * Holds the result of bindService. When true, onDestroy must unbind even if onServiceConnected
     * never ran.
     */
    private boolean dwBindRequested = false;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Receives the DataWiperService binder and runs any wipe that was requested before the
     * connection existed.
     */
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The cast only succeeds for the in-process LocalBinder that DataWiperService returns
            // from its bind.
            DataWiperService.LocalBinder binder = (DataWiperService.LocalBinder) service;
            // Uses the same monitor as the synchronized wipeCompleteAppData. Either that method
            // sees dwBound true and wipes at once, or it sets wipeData before this block reads it,
            // so a request is not lost between the two.
            synchronized (MyFirebaseMessagingService.this)
            {
                dwService = binder.getService();
                dwBound = true;

                if (wipeData)
                {
                    dwService.nukeAppData(MyFirebaseMessagingService.this);
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            synchronized (MyFirebaseMessagingService.this)
            {
                // dwService keeps its old reference, but with dwBound false any later wipe request
                // is deferred again.
                dwBound = false;
            }
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();

        // The analytics instance is used only when a rich health notification is received.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = new Intent(this, DataWiperService.class);
        // Binding at creation gives the wiper time to connect before a FLUSH_DATA message arrives.
        // BIND_AUTO_CREATE starts the service if it is not running, and bindService returns false
        // when the bind is refused.
        dwBindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy()
    {
        // unbindService is called whenever the binding was accepted, connected or not.
        if (dwBindRequested)
        {
            unbindService(serviceConnection);
            dwBindRequested = false;
            // Clearing both flags keeps the state consistent for any call that runs after
            // unbinding.
            dwBound = false;
        }

        super.onDestroy();
    }

    /**
     * Runs in order: persist the token locally, schedule its upload, then broadcast
     * "lib.milvik.RegistrationComplete" so a UI listener can react.
     */
    @Override
    public void onNewToken(String s)
    {

        // Store the new token
        storeRegIdInPref(s);

        // sending token to server
        sendRegistrationToServer(s);

        // Notify UI that registration has completed
        Intent registrationComplete = new Intent("lib.milvik.RegistrationComplete");

        // Listeners read the token from the "token" extra.
        registrationComplete.putExtra("token", s);
        LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(registrationComplete);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Silently ignores null messages and messages without a data map.
        if (remoteMessage == null)
            return;

        if (remoteMessage.getData() == null)
            return;


        //Initialise Shared Pref
        PrefManager.pref = getApplicationContext().getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE);
        // The static PrefManager fields are re-assigned on every message, so they are set even
        // when this service is the first component running in the process.
        PrefManager.editor = PrefManager.pref.edit();

        // Until "login_done" is true, every push is discarded, including wipe and PIN reset
        // requests; the default is false.
        boolean consReqType = PrefManager.pref.getBoolean("login_done", false);

        if (consReqType == false)
        {
            return;
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0)
        {
            // Only the "message" entry of the data map is read; other keys are ignored.
            Map<String, String> params = remoteMessage.getData();

            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();

            // Lenient mode lets Gson accept JSON that is not strictly well formed. This first
            // parse only extracts the notification type.
            JsonReader reader = new JsonReader(new StringReader(params.get("message")));
            reader.setLenient(true);
            ResponseNotificationData data = gson.fromJson(reader, ResponseNotificationData.class);

            // A type that matches no case falls through the switch, and the message is dropped.
            String notificationType = data.getNotificationType();

            switch (notificationType)
            {
                // Each branch that needs the full payload builds a new JsonReader, because a
                // reader is consumed after one parse.
                case "CHAT":
                {
                    // Handle New Chat message notification
                    reader = new JsonReader(new StringReader(params.get("message")));
                    reader.setLenient(true);
                    ChatNotificationData chatNotification = gson.fromJson(reader, ChatNotificationData.class);

                    newChatNotification(chatNotification.getNotificationData());
                }
                break;

                // Needs no payload beyond the type.
                case "RESET_PIN":
                {
                    resetPin();
                }
                break;

                // Starts the wipe immediately or defers it until the DataWiperService connection
                // exists.
                case "FLUSH_DATA":
                {
                    wipeCompleteAppData();
                }
                break;

                // The payload is parsed as chat data, but chatClosureMessage also handles a null
                // payload or a null chat message by showing a generic completion notice.
                case "CONSULTATION_COMPLETE":
                {
                    //Handle Consultation Complete Message
                    reader = new JsonReader(new StringReader(params.get("message")));
                    reader.setLenient(true);
                    ChatNotificationData chatNotification = gson.fromJson(reader, ChatNotificationData.class);
                    chatClosureMessage(chatNotification.getNotificationData());
                }
                break;

                // For this type the parsed notification data is cast directly to String and shown
                // under the fixed title "Info ".
                case "GENERAL":
                {
                    // Handle general push notification

                    generalNotification("Info ", (String) data.getNotificationData());

                }
                break;

                case "RICH_HEALTH_NOTIFICATION":
                {
                    // Skip when the health program is disabled

                    if (PrefManager.pref.getBoolean("rc_health_program_value", false) == false)
                    {
                        // Returning here skips the analytics event, the work request and any
                        // notification while the "rc_health_program_value" flag is off.
                        return;
                    }

                    // The receipt is logged before parsing, so it is counted even when no tray
                    // notification is shown.
                    mFirebaseAnalytics.logEvent("not_recd_health_program", null);

                    reader = new JsonReader(new StringReader(params.get("message")));
                    reader.setLenient(true);
                    HealthNotificationData healthNotification = gson.fromJson(reader, HealthNotificationData.class);

                    // The health entity list is always handed to HealthProgramWorkManager as JSON
                    // input data, whether or not a tray notification follows.
                    OneTimeWorkRequest myWork =
                            new OneTimeWorkRequest.Builder(HealthProgramWorkManager.class)
                                    .setInputData(createInputData(healthNotification.getNotificationData()))
                                    .build();

                    WorkManager.getInstance().enqueue(myWork);

                    // Only the tray notification depends on the "notiffication_health_enabled"
                    // preference; the background work is already queued.
                    if (PrefManager.pref.getBoolean("notiffication_health_enabled", false) == true)
                    {
                        richHealthNotification(healthNotification.getNotificationData());
                    }


                }
                break;
            }


        }

    }

    /**
     * Builds the notification from the first entity only, so the list must hold at least one
     * element or get(0) throws IndexOutOfBoundsException. Entities after the first are used only
     * by the queued work.
     */
    private void richHealthNotification(List<HealthNotificationEntity> healthNotList)
    {
        // A fixed timestamp of 0 is passed instead of a payload time.
        Long createdTime = 0L;

        String title = healthNotList.get(0).getNotification_title();
        String notMessage = healthNotList.get(0).getNotification_desc();
        String imageUrl = healthNotList.get(0).getNotification_image();
        String landingUrl = healthNotList.get(0).getLanding_page_url();
        // The extras tell HomeActivity to open the rich health landing page with this title.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.putExtra("notification_type", "RICH_HEALTH");
        intent.putExtra("not_title", title);
        intent.putExtra("not_landing_url", landingUrl);

        // With an empty or null image URL, a plain notification is shown; otherwise a big-image
        // notification is built from the URL.
        if (TextUtils.isEmpty(imageUrl))
        {
            // show notification with no image
            showNotificationMessage(title, notMessage, createdTime, intent);
        } else
        {
            showNotificationMessageWithBigImage(title, notMessage, createdTime, intent, imageUrl);
        }
    }

    /**
     * The title comes from a string resource. The text, image URL and timestamp come from the chat
     * event. In the foreground, listeners get a local broadcast and no tray entry; in the
     * background, a tray notification opens HomeActivity.
     */
    private void newChatNotification(NotificationData notificationData)
    {
        String title = getResources().getString(R.string.home_chat_notification);
        String message = notificationData.getEventChatMessage().getMessageText();
        String image_url = notificationData.getEventChatMessage().getMessageUrl();
        Long createdTime = notificationData.getEventChatMessage().getCreatedDate();

        // check for push notification payload
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
        {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("lib.milvik.pushNotification");
            // Receivers read these extras to place the message in the right consultation (event
            // type ID) and chat event.
            pushNotification.putExtra("notification_type", "CHAT");
            pushNotification.putExtra("not_message", message);
            pushNotification.putExtra("not_sender_name", notificationData.getEventChatMessage().getSenderName());
            pushNotification.putExtra("not_cons_req_id", notificationData.getEventTypeId());
            pushNotification.putExtra("not_event_id", notificationData.getEventChatMessage().getEventChatId());
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        } else
        {

            // app is in background, show the notification in notification tray
            Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);
            // The tray intent carries the same keys as the broadcast, except the sender name.
            resultIntent.putExtra("notification_type", "CHAT");
            resultIntent.putExtra("not_message", message);
            resultIntent.putExtra("not_cons_req_id", notificationData.getEventTypeId());
            resultIntent.putExtra("not_event_id", notificationData.getEventChatMessage().getEventChatId());

            // check for image attachment
            if (TextUtils.isEmpty(image_url))
            {
                // show notification with no image
                showNotificationMessage(title, message, createdTime, resultIntent);
            } else
            {
                showNotificationMessageWithBigImage(title, message, createdTime, resultIntent, image_url);
            }
        }


    }


    /**
     * Disables and clears the stored PIN, then posts a notification that restarts the app at
     * SplashActivity.
     */
    private void resetPin()
    {
        PrefManager.pref = getApplicationContext().getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE);
        PrefManager.editor = PrefManager.pref.edit();

        Intent pushNotification = new Intent(getApplicationContext(), SplashActivity.class);
        // These flags are set again by the show method; they start the splash screen in a fresh
        // task and clear any existing back stack.
        pushNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Disable and clear the stored PIN
        PrefManager.editor.putBoolean("password_enabled", false);
        PrefManager.editor.commit();
        // Per the SharedPreferences contract, putting null removes the "cust_auth_pin" key. Each
        // commit writes synchronously before the notification is shown.
        PrefManager.editor.putString("cust_auth_pin", null);
        PrefManager.editor.commit();

        showNotificationPinReset(getResources().getString(R.string.fb_noti_pin_reset_title),
                getResources().getString(R.string.fb_noti_pin_reset_desc), System.currentTimeMillis(), pushNotification);

    }

    /**
     * Synchronized on the same monitor as serviceConnection, so the check of dwBound and the
     * setting of wipeData cannot interleave with a connection being made.
     */
    private synchronized void wipeCompleteAppData()
    {
        if (dwBound)
        {
            dwService.nukeAppData(this);
        } else
        {
            // Wipe once the service is connected
            wipeData = true;
        }

    }

    /**
     * Schedules a job that saves the token on the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token)
    {
        // The token travels to FirebaseRegTokenSaveService in the job extras under "token".
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("token", token);

        ComponentName componentName = new ComponentName(getPackageName(), FirebaseRegTokenSaveService.class.getName());
        // Scheduling with an existing job ID replaces any pending job with that ID, so only the
        // latest token waits for upload.
        JobInfo.Builder builder = new JobInfo.Builder(103000, componentName);
        builder.setExtras(bundle);
        builder.setRequiresDeviceIdle(false);
        // The job runs as soon as any network is available, whether or not the device is idle.
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());

    }


    /**
     * Store Firebase Registration ID in Shared Prefs
     */
    private void storeRegIdInPref(String token)
    {
        // Uses the same preference file that PrefManager uses, under "firebase_reg_id". commit
        // writes synchronously before the upload job is scheduled.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("firebase_reg_id", token);
        editor.commit();
    }

    /**
     * Showing Notifications with Big Image
     */
    private void showNotificationMessageWithBigImage(String title, String message, Long timeStamp, Intent intent,
                                                     String imageUrl)
    {

        // Each show method sets the launch flags on the caller's intent object, so that intent is
        // changed after the call returns.
        notificationUtils = new NotificationUtils(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    /**
     * Showing Notifications Message
     */
    private void showNotificationMessage(String title, String message, Long timeStamp, Intent intent)
    {

        // Same body as showNotificationPinReset; both hand off to NotificationUtils without an
        // image.
        notificationUtils = new NotificationUtils(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Showing Notifications Message
     */
    private void showNotificationPinReset(String title, String message, Long timeStamp, Intent intent)
    {

        // Despite its name, this also backs general notifications and the data-wipe notices in
        // dataWipeSuccessful.
        notificationUtils = new NotificationUtils(getApplicationContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Uses the current time as the timestamp, and the tray notification opens HomeActivity with no
     * extras.
     */
    private void generalNotification(String title, String message)
    {
        showNotificationPinReset(title, message,
                System.currentTimeMillis(),
                new Intent(getApplicationContext(), HomeActivity.class));
    }

    /**
     * With a chat message present, two jobs are scheduled: one updates the consultation's closure
     * state and one inserts a closure message into the chat store. The UI is then told the same
     * way as for a chat. Without a message, a generic consultation-complete notice is shown or
     * broadcast.
     */
    private void chatClosureMessage(NotificationData notificationData)
    {
        if (notificationData != null && notificationData.getEventChatMessage() != null)
        {

            String title = getResources().getString(R.string.home_chat_closure_notification_title);
            String message = notificationData.getEventChatMessage().getMessageText();
            // senderId is later unboxed into putLong, so a null sender ID in the payload throws
            // NullPointerException.
            Long senderId = notificationData.getEventChatMessage().getSenderId();
            String image_url = notificationData.getEventChatMessage().getMessageUrl();
            Long createdTime = notificationData.getEventChatMessage().getCreatedDate();

            // Run JOB Scheduler here to insert message in the DB and close the doctor chat state

            PersistableBundle bundle = new PersistableBundle();
            // IDs are turned into strings by concatenation, so a null ID becomes the text "null".
            bundle.putString("consReqId", notificationData.getEventTypeId() + "");
            bundle.putString("consEventId", notificationData.getEventChatMessage().getEventChatId() + "");
            // String.replace swaps every literal "%s" in the resource for the consultation ID; no
            // format specifiers are processed.
            bundle.putString("consClosureMessage", getResources().getString(R.string.cw_closure_message).replace("%s", notificationData.getEventTypeId() + ""));

            ComponentName componentName = new ComponentName(getPackageName(), MyFirebaseDBUpdationJobService.class.getName());
            // Each of the two jobs has its own ID, so scheduling one does not replace the other.
            JobInfo.Builder builder = new JobInfo.Builder(101000, componentName);
            builder.setExtras(bundle);
            builder.setRequiresDeviceIdle(false);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());


            PersistableBundle bundleInsertDb = new PersistableBundle();
            bundleInsertDb.putString("event_chat_id", notificationData.getEventChatMessage().getEventChatId() + "");
            // The inserted record is authored as "DOCTOR" with fixed type codes. Its text is the
            // same closure string that was built for the first job.
            bundleInsertDb.putLong("sender_id", senderId);
            bundleInsertDb.putString("sender_name", "DOCTOR");
            bundleInsertDb.putString("sender_type", "2");
            bundleInsertDb.putString("message_type", "1");
            bundleInsertDb.putString("message_text", getResources().getString(R.string.cw_closure_message).replace("%s", notificationData.getEventTypeId() + ""));
            bundleInsertDb.putString("message_url", "");

            ComponentName componentNameInsertDb = new ComponentName(getPackageName(), ChatWindowDataAuditJobService.class.getName());
            JobInfo.Builder builderBundleInsertDb = new JobInfo.Builder(102000, componentNameInsertDb);
            builderBundleInsertDb.setExtras(bundleInsertDb);
            builderBundleInsertDb.setRequiresDeviceIdle(false);
            builderBundleInsertDb.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

            JobScheduler jobSchedulerBundleInsertDb = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            jobSchedulerBundleInsertDb.schedule(builderBundleInsertDb.build());

            // Then check for push notification payload
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
            {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("lib.milvik.pushNotification");
                // The foreground broadcast reuses the CHAT type and action, so listeners handle
                // the closure text like an ordinary chat message.
                pushNotification.putExtra("notification_type", "CHAT");
                pushNotification.putExtra("not_message", message);
                pushNotification.putExtra("not_sender_name", notificationData.getEventChatMessage().getSenderName());
                pushNotification.putExtra("not_cons_req_id", notificationData.getEventTypeId());
                pushNotification.putExtra("not_event_id", notificationData.getEventChatMessage().getEventChatId());

                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            } else
            {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);
                // As in newChatNotification, the tray intent leaves out the sender name.
                resultIntent.putExtra("notification_type", "CHAT");
                resultIntent.putExtra("not_message", message);
                resultIntent.putExtra("not_cons_req_id", notificationData.getEventTypeId());
                resultIntent.putExtra("not_event_id", notificationData.getEventChatMessage().getEventChatId());

                // check for image attachment
                if (TextUtils.isEmpty(image_url))
                {
                    // show notification with no image
                    showNotificationMessage(title, message, createdTime, resultIntent);
                } else
                {
                    showNotificationMessageWithBigImage(title, message, createdTime, resultIntent, image_url);
                }
            }

        } else
        {
            // Show notification regarding consultation complete

            String title = getResources().getString(R.string.fb_noti_cons_complete_title);
            // Both the title and the text come from resources because the payload gives no chat
            // message.
            String message = getResources().getString(R.string.fb_noti_cons_complete_desc);
            // No payload time exists here, so the current time is used.
            Long createdTime = System.currentTimeMillis();

            // First check for push notification payload
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
            {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("lib.milvik.consComplete");
                // Uses a separate broadcast action, "lib.milvik.consComplete", from chat messages,
                // so only receivers registered for it are notified.
                pushNotification.putExtra("notification_type", "CONSULTATION_COMPLETE");
                pushNotification.putExtra("not_message", message);

                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            } else
            {
                // app is in background, show the notification in notification tray
                Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);
                resultIntent.putExtra("notification_type", "CONSULTATION_COMPLETE");
                resultIntent.putExtra("not_message", message);

                showNotificationMessage(title, message, createdTime, resultIntent);

            }
        }

    }


    /**
     * Listener callback from DataWiperService. A running app gets a "FLUSH_DATA" broadcast;
     * otherwise a "user_wipe_data" flag is saved in a separate preference file. Both paths then
     * post the same device-block notification, which restarts at SplashActivity.
     */
    @Override
    public void dataWipeSuccessful()
    {

        // check for push notification payload
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
        {
            // Tell the running app to flush its data
            Intent pushNotification = new Intent("FLUSH_DATA");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(pushNotification);

            Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            showNotificationPinReset(getResources().getString(R.string.fb_noti_device_block_title),
                    getResources().getString(R.string.fb_noti_device_block_desc), System.currentTimeMillis(), resultIntent);

        } else
        {
            // Mark that the user data was wiped

            GhanaPrefManager.pref = getApplicationContext().getSharedPreferences("milvik_bima_ghana_pref", Context.MODE_PRIVATE);
            // apply writes the flag asynchronously; the notification is posted without waiting for
            // the write.
            SharedPreferences.Editor editor = GhanaPrefManager.pref.edit();
            editor.putBoolean("user_wipe_data", true);
            editor.apply();

            // app is in background, show the notification in notification tray
            Intent resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            showNotificationPinReset(getResources().getString(R.string.fb_noti_device_block_title),
                    getResources().getString(R.string.fb_noti_device_block_desc), System.currentTimeMillis(), resultIntent);
        }

    }

    /**
     * Serializes the whole entity list to one JSON string under "health_action_desc", which
     * HealthProgramWorkManager receives as its input data.
     */
    private Data createInputData(List<HealthNotificationEntity> healthNotificationEntity)
    {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String jsonObj = Utils.serializeToJson(healthNotificationEntity) ;
        stringObjectMap.put("health_action_desc", jsonObj);

        Data mData = new Data(stringObjectMap);
        mData.toByteArray();
        return mData ;
    }
}
