/*
 * Feeds new tokens to the messaging service before and after login and follows each token: it is
 * stored in the common preferences at once, left flagged for upload before login, and sent to the
 * API server once the upload service runs after login. A second token then replaces the first on
 * the server. newToken builds a fresh service for each call.
 */
package gh.milvik.health.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import gh.milvik.health.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import lib.milvik.firebaseregistration.FirebaseRegTokenUpdateService;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    private static void newToken(String token) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
    }

    @Test
    public void newTokenIsStoredAndUploadedBeforeAndAfterLogin() throws Exception {
        ApiServer server = AppRun.server();
        AppRun.startProcess();
        newToken("token-1");
        assertEquals("token-1", Push.common().getString("firebase_reg_id", null));
        // Before login, running job 103000 still leaves the update flag true, so the upload is
        // pending.
        AppRun.runJob(103000);
        assertTrue(Push.common().getBoolean("should_fb_reg_token_be_updated_pref", false));

        AppRun.logIn("0241234567");
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));
        // The messaging library queues each topic operation in its own preference file.
        AppRun.waitUntil("the global topic joined", () -> Push.app().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "").contains("S!global"));
        // The test waits for login and the queued global topic, then runs the upload services
        // started so far.
        Push.runStarted(FirebaseRegTokenUpdateService.class);
        // Both sides must agree: the server holds token-1 for this number, and the flag reads
        // false, with a default of true so a missing key does not count as cleared.
        AppRun.waitUntil("the upload", () -> "token-1".equals(server.deviceToken("0241234567"))
                && !Push.common().getBoolean("should_fb_reg_token_be_updated_pref", true));

        // After login the same job and service steps run again for token-2, which is expected to
        // replace token-1 on the server.
        newToken("token-2");
        AppRun.runJob(103000);
        Push.runStarted(FirebaseRegTokenUpdateService.class);
        AppRun.waitUntil("the upload", () -> "token-2".equals(server.deviceToken("0241234567")));
    }
}
