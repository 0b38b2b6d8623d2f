/*
 * Launches the app as Android does for a new user with nothing stored, and prints the texts each
 * screen shows to standard output. The splash must finish and hand over to LoginActivity's
 * language choice. The preferences checked afterwards are those the country data call saved for
 * later screens.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import gh.milvik.health.loginscreen.LoginActivity;

/** The README's start: the launcher activity as Android starts it, printing what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void newUserGoesFromTheLauncherToLogin() throws Exception {
        ActivityController<? extends Activity> splash = AppRun.launch();
        print(splash.get());
        AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
        Activity next = AppRun.follow().get();
        print(next);
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals(Arrays.asList("Choose your language", "English", "Français", "Confirm"), AppRun.visibleTexts(next));
        // What the country data call stored for the later screens.
        SharedPreferences prefs = next.getSharedPreferences("milvik_bima_common_pref", 0);
        assertEquals(10, prefs.getInt("msisdn_length_pref", 0));
        assertEquals("0302000100", prefs.getString("bima_call_center_no_pref", null));
        // The base URL points at AppRun's server, so the expected value is built from its port
        // rather than written out.
        assertEquals("http://localhost:" + AppRun.server().getPort() + "/pages/", prefs.getString("base_url_pref", null));
        assertEquals("1,2,3,4,5,6,7", prefs.getString("bm_call_days", null));
    }

    private static void print(Activity screen) {
        List<String> texts = AppRun.visibleTexts(screen);
        // Prints "no text" for an empty screen, otherwise a colon followed by one indented line
        // per text.
        System.out.println("Screen " + screen.getClass().getSimpleName() + " shows" + (texts.isEmpty() ? " no text" : ":"));
        for (String text : texts) System.out.println("    " + text);
    }
}
