/*
 * Checks the settings screen: a language choice saved in both preference files and applied to the
 * resources, turning the notes lock off so that the card opens the notes directly, replaying the
 * tutorial and coming back, and logging out, which wipes the preferences and tables and sends the
 * splash screen on to login. openSettings is also used by ConsultationNotesTest.
 */
package gh.milvik.health.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gh.milvik.health.AppRun;
import gh.milvik.health.R;
import gh.milvik.health.loginscreen.LoginActivity;
import gh.milvik.health.onboarding.OnBoardingActivity;
import gh.milvik.health.splashpage.SplashActivity;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.subhome.SubhomeFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void settingsApplyTheLanguageAndTurnTheNotesLockOff() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        View settings = openSettings(home);
        settings.findViewById(lib.milvik.R.id.llChangeLang).performClick();
        AppRun.waitUntil("the language dialog", () -> home.getSupportFragmentManager().findFragmentByTag("lang_change_dialog") != null);
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("lang_change_dialog")).getView();
        // The language options are found by their view tag.
        dialog.findViewWithTag("fr").performClick();
        dialog.findViewById(lib.milvik.R.id.okButton).performClick();
        assertEquals("fr", HomeRun.ghana().getString("customer_language", null));
        // The choice is written to both the Ghana and the common preference files.
        assertEquals("fr", HomeRun.common().getString("customer_language", null));
        assertEquals("fr", home.getResources().getConfiguration().locale.getLanguage());

        CompoundButton lock = settings.findViewById(lib.milvik.R.id.toggle_cnsecuirty);
        // The notes lock is on by default.
        assertTrue(lock.isChecked());
        lock.setPressed(true);
        // With no PIN set yet, turning the lock off asks for nothing and takes effect at once.
        lock.performClick();
        assertFalse(HomeRun.common().getBoolean("cn_screen_secuity_enabled", true));
        home.onBackPressed();
        HomeRun.shows(home, SubhomeFragment.class);
        home.consultationCard.performClick();
        // With the lock off, the card goes straight to the notes without a PIN pad.
        assertEquals(2, ConsultationNotesTest.notes(home).getAdapter().getItemCount());
    }

    @Test
    public void settingsReplayTheTutorialAndLogOutWipingTheData() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        View settings = openSettings(home);
        settings.findViewById(lib.milvik.R.id.llAppTutorial).performClick();
        // Replaying the tutorial clears the consecutive-launch flag, and skipping the intro sets
        // it back.
        assertFalse(HomeRun.ghana().getBoolean("is_consecutive_launch_pref", true));
        // The activity started next, which must be the onboarding screen.
        Activity intro = AppRun.follow().get();
        assertTrue(intro instanceof OnBoardingActivity);
        intro.findViewById(lib.milvik.R.id.b_intro_skip).performClick();
        assertTrue(HomeRun.ghana().getBoolean("is_consecutive_launch_pref", false));
        Intent back = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());

        settings.findViewById(lib.milvik.R.id.llAppLagout).performClick();
        // The wipe is polled for, covering both preference files and both customer tables.
        AppRun.waitUntil("the wipe", () -> HomeRun.common().getAll().isEmpty() && HomeRun.ghana().getAll().isEmpty()
                && AppRun.rows("SELECT customerId FROM customer_profile_details").isEmpty()
                && AppRun.rows("SELECT policyId FROM customer_policy_details").isEmpty());
        Activity splash = AppRun.follow().get();
        assertTrue(splash instanceof SplashActivity);
        // The splash screen finishes once it has routed; with the data wiped, the next activity
        // must be login.
        AppRun.waitUntil("the splash to route", splash::isFinishing);
        assertTrue(AppRun.follow().get() instanceof LoginActivity);
    }

    static View openSettings(HomeActivity home) throws InterruptedException {
        // Opens settings as a tap on the drawer entry would, then waits for the fragment and
        // returns its view.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        HomeRun.shows(home, MySettingsFragment.class);
        return home.getCurrentFragment().getView();
    }
}
