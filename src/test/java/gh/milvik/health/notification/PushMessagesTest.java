/*
 * Delivers each push type the messaging service handles (chat, consultation complete, rich health
 * items, data flush and PIN reset) through Push.deliver while logged in. For chat and consultation
 * messages the test checks two paths: an in-app banner while home is in front, and, after
 * Push.appInBackground, notification 100, whose tap is followed to the screen it opens. shown
 * reads the fragment in the home frame, and tap fires the notification's intent and returns the
 * activity it started.
 */
package gh.milvik.health.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import gh.milvik.health.AppRun;
import gh.milvik.health.R;
import gh.milvik.health.splashpage.SplashActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.common.WebviewActivity;
import lib.milvik.healthprogram.HealthProgramFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * %s takes the message text. The consultation id 77 and chat event id 78 are what the opened
     * chat and the scheduled jobs are checked against.
     */
    private static final String CHAT = "{\"eventTypeId\":77,\"eventChatMessage\":{\"eventChatId\":78,\"senderName\":\"Dr. Esi Asante\","
            + "\"messageText\":\"%s\",\"createdDate\":1700000000000}}";

    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    private static Fragment shown(Activity home) {
        // Returns null when no fragment sits in the home frame layout.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(lib.milvik.R.id.home_frame_layout);
    }

    /** Taps the notification: Android starts what its intent names. */
    private static Activity tap(Notification notification) throws Exception {
        // send() fires the pending intent as the system does on a tap, and AppRun.follow then
        // picks up the activity it started.
        notification.contentIntent.send();
        return AppRun.follow().get();
    }

    @Test
    public void chatMessageShowsTheBannerOrANotificationAndOpensThatChat() throws Exception {
        Activity home = AppRun.logIn("0241234567").get();
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));

        // With home in front, the chat push appears as a banner showing the message text.
        Push.deliver("CHAT", String.format(CHAT, "Drink plenty of water"));
        AppRun.waitUntil("the banner", () -> AppRun.visibleTexts(home).contains("Drink plenty of water"));
        home.findViewById(lib.milvik.R.id.info_message_layout).performClick();
        AppRun.waitUntil("the chat window", () -> shown(home) instanceof ChatWindowFragment);
        // The banner opens the chat for the event's consultation, and consReqId carries
        // eventTypeId 77 as a string.
        assertEquals("77", shown(home).getArguments().getString("consReqId"));

        // Marking the process as cached makes the next chat push show as a posted notification
        // with id 100 instead of a banner.
        Push.appInBackground();
        Push.deliver("CHAT", String.format(CHAT, "Rest for two days"));
        Notification notification = Push.posted(100);
        assertEquals("New message from your doctor", Push.text(notification, Notification.EXTRA_TITLE));
        assertEquals("Rest for two days", Push.text(notification, Notification.EXTRA_TEXT));
        Activity opened = tap(notification);
        AppRun.waitUntil("the chat window", () -> shown(opened) instanceof ChatWindowFragment);
        assertEquals("77", shown(opened).getArguments().getString("consReqId"));
    }

    @Test
    public void consultationCompleteGoesThroughTheNotesGate() throws Exception {
        Activity home = AppRun.logIn("0241234567").get();
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));

        Push.deliver("CONSULTATION_COMPLETE", "{\"eventTypeId\":77}");
        AppRun.waitUntil("the banner", () -> AppRun.visibleTexts(home).contains("Your consultation notes are ready to view."));
        home.findViewById(lib.milvik.R.id.info_message_layout).performClick();
        // The banner leads to the custom PIN screen rather than straight to the notes.
        AppRun.waitUntil("the PIN gate", () -> shown(home) instanceof CustomAuthFragment);

        Push.appInBackground();
        Push.deliver("CONSULTATION_COMPLETE", "{\"eventTypeId\":77}");
        Notification notification = Push.posted(100);
        assertEquals("Consultation complete", Push.text(notification, Notification.EXTRA_TITLE));
        Activity opened = tap(notification);
        AppRun.waitUntil("the PIN gate", () -> shown(opened) instanceof CustomAuthFragment);

        // With the doctor's last message, the chat is closed by two jobs and the message notified.
        Push.deliver("CONSULTATION_COMPLETE", String.format(CHAT, "Get well soon").replace("\"eventChatId\"", "\"senderId\":301,\"eventChatId\""));
        JobScheduler jobs = (JobScheduler) Push.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 101000 carries a closure text naming consultation 77, and job 102000 carries chat
        // event 78 as a string.
        assertEquals("The doctor has closed consultation 77.", jobs.getPendingJob(101000).getExtras().getString("consClosureMessage"));
        assertEquals("78", jobs.getPendingJob(102000).getExtras().getString("event_chat_id"));
        // The closing message is posted under the same id 100, so posted(100) now returns it
        // rather than the earlier notification.
        assertEquals("Consultation closed", Push.text(Push.posted(100), Notification.EXTRA_TITLE));
        assertEquals("Get well soon", Push.text(Push.posted(100), Notification.EXTRA_TEXT));
    }

    @Test
    public void richHealthItemsAreStoredAndATapOpensTheProgramAndItsPage() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("health_program_gh", true));
        AppRun.logIn("0241234567");
        AppRun.waitUntil("the health program switched on", () -> Push.common().getBoolean("rc_health_program_value", false));
        String base = Push.app().getString(R.string.api_base_url);

        // The first item's picture lies on this machine, an address the notification can't show:
        // its text is shown.
        Push.deliver("RICH_HEALTH_NOTIFICATION", "[" + Push.healthItem("Malaria season", base + "img/malaria.png", "1700000000000")
                + "," + Push.healthItem("Clean water", "", "1700000100000") + "]");
        // The items are stored off the calling thread, so the row count is polled rather than
        // checked right after delivery.
        AppRun.waitUntil("the worker to store the items", () -> Push.rows("health_notification_list") == 2);
        // The notification's title comes from the first item in the array.
        Notification notification = Push.posted(100);
        assertEquals("Malaria season", Push.text(notification, Notification.EXTRA_TITLE));

        Activity opened = tap(notification);
        AppRun.waitUntil("the health program", () -> shown(opened) instanceof HealthProgramFragment
                && AppRun.visibleTexts(opened).contains("Clean water"));
        // Opening the program also starts the web page activity for the notified item, with its
        // title and landing page URL as extras.
        Intent page = shadowOf(Push.app()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Malaria season", page.getStringExtra("webview_title"));
        assertEquals(base + "pages/2/en/b-health.html", page.getStringExtra("webview_url"));
    }

    @Test
    public void dataWipeClearsTheDataAndGoesBackToTheLauncher() throws Exception {
        Activity home = AppRun.logIn("0241234567").get();
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));

        // The string "null" is the JSON notificationData of a message that carries no data.
        Push.deliver("FLUSH_DATA", "null");
        // The wipe is checked in three places: home finishing, the auth token removed from
        // preferences, and the profile table emptied.
        AppRun.waitUntil("the wipe", () -> home.isFinishing() && !Push.common().contains("auth_token_pref")
                && Push.rows("customer_profile_details") == 0);
        assertTrue(Push.app().getSharedPreferences("milvik_bima_ghana_pref", 0).getAll().isEmpty());
        assertEquals(SplashActivity.class.getName(), shadowOf(Push.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Signed out", Push.text(Push.posted(100), Notification.EXTRA_TITLE));

        // In the background, the home screen goes back to the launcher when it starts again.
        ActivityController<? extends Activity> again = AppRun.logIn("0241234567");
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));
        Push.appInBackground();
        // Pausing and stopping home takes it through the same lifecycle as leaving the app, so the
        // flush arrives while it is stopped.
        again.pause().stop();
        Push.deliver("FLUSH_DATA", "null");
        AppRun.waitUntil("the wipe", () -> !Push.common().contains("auth_token_pref"));
        // Home is expected to notice the wipe only when it restarts and resumes, then finish and
        // start the splash screen.
        again.restart().resume();
        AppRun.waitUntil("the launcher", () -> again.get().isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(Push.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinResetTurnsTheCustomPinOff() throws Exception {
        AppRun.logIn("0241234567");
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));
        // commit writes synchronously, so the PIN settings are in place before the reset push is
        // handled.
        Push.common().edit().putBoolean("password_enabled", true).putString("cust_auth_pin", "1234").commit();

        Push.deliver("RESET_PIN", "null");
        // These checks run right after deliver with no wait, so the reset must complete inside
        // onMessageReceived.
        assertFalse(Push.common().getBoolean("password_enabled", true));
        assertFalse(Push.common().contains("cust_auth_pin"));
        Notification notification = Push.posted(100);
        assertEquals("PIN reset", Push.text(notification, Notification.EXTRA_TITLE));
        // The saved intent of the PendingIntent shows that a tap would launch the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
