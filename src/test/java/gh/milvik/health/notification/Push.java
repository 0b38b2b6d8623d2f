package gh.milvik.health.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;


import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import gh.milvik.health.AppRun;
import gh.milvik.health.R;

import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Hands push messages to the app and runs the services it starts, as Android would. */
final class Push {
    private Push() {
    }

    /** Rows of a table of the app's database. */
    static int rows(String table) {
        return AppRun.rows("SELECT 1 FROM " + table).size();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preference file that most of the app's settings live in. */
    static SharedPreferences common() {
        return app().getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE);
    }

    /** Delivers a data message of this type to the app's messaging service. */
    static void deliver(String type, String notificationData) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("gh.milvik.health@fcm.googleapis.com")
                .addData("message", "{\"notificationType\":\"" + type + "\",\"notificationData\":" + notificationData + "}")
                .build());
    }

    /** One health-program message, as a RICH_HEALTH_NOTIFICATION push carries it. */
    static String healthItem(String title, String image, String timestamp) {
        return "{\"id\":0,\"lang_id\":\"2\",\"notification_title\":\"" + title + "\",\"page_title\":\"" + title + "\","
                + "\"notification_desc\":\"Read more\",\"notification_image\":\"" + image + "\",\"landing_page_url\":\""
                + app().getString(R.string.api_base_url) + "pages/2/en/b-health.html\",\"notification_action_desc\":\"Open\","
                + "\"page_message\":\"\",\"timestamp\":\"" + timestamp + "\"}";
    }

    /** The system's view of the process from now on: no longer in the foreground. */
    static void appInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app().getPackageName(), android.os.Process.myPid(), new String[] {app().getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    static Notification posted(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static String text(Notification notification, String extra) {
        return String.valueOf(notification.extras.getCharSequence(extra));
    }

    /** Starts, as Android would, each service of this class that the app asked for so far. */
    static void runStarted(Class<? extends Service> cls) {
        List<Intent> started = shadowOf(app()).getAllStartedServices();
        for (Intent intent : started.toArray(new Intent[0])) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            }
        }
        shadowOf(app()).clearStartedServices();
    }
}
