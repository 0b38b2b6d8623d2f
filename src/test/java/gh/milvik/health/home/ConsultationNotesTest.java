/*
 * Drives the consultation notes screen under Robolectric through each of its locks: the app's own
 * PIN pad, the system lock by fingerprint or device credential, and skipping the lock. Each test
 * logs in with HomeRun.home, taps the consultation card, answers whichever lock screen appears,
 * and then checks the notes list, stored preferences, cached rows or toasts. Helpers turn a string
 * of taps into keypad clicks, wait for fragments and dialogs, and read texts. The teardown removes
 * the key store provider that some tests install and resets the app process, so a stored PIN or
 * cached notes can't carry into the next test.
 */
package gh.milvik.health.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import gh.milvik.health.AppRun;
import lib.milvik.R;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.authentication.systemauth.AuthenticationFragment;
import lib.milvik.consultationnotes.CNFragment;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.subhome.SubhomeFragment;
import lib.milvik.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ConsultationNotesTest {
    @After
    public void tearDown() throws Exception {
        // Security.removeProvider does nothing when no provider of that name is installed, so this
        // also holds for tests that never call DeviceKeyStore.install.
        DeviceKeyStore.uninstall();
        AppRun.freshProcess();
    }

    @Test
    public void aNewPinOpensTheHistoryFromTheServerThenFromTheCacheOffline() throws Exception {
        // For this number the checks below expect two notes with ids 7001 and 7002; the 055 number
        // used further down has none.
        HomeActivity home = HomeRun.home("0241234567");
        home.consultationCard.performClick();
        // With no PIN stored yet, the pad opens in set mode, and after the first confirm its title
        // switches to ask for the PIN again.
        View pin = pinPad(home);
        assertEquals(home.getString(R.string.cas_set_pin_text), title(pin));
        // Four digit keys followed by the right-hand confirm key.
        keys(pin, "1234>");
        assertEquals(home.getString(R.string.cas_reset_pin_text), title(pin));
        keys(pin, "1234>");
        // Once the second entry matches, the PIN is kept under cust_auth_pin in the common
        // preferences.
        assertEquals("1234", HomeRun.common().getString("cust_auth_pin", null));
        RecyclerView notes = notes(home);
        // Notes fetched from the server are also written to the cn_main_details table, keyed by
        // note id.
        assertEquals(Arrays.asList("7001", "7002"), AppRun.rows("SELECT id FROM cn_main_details ORDER BY id"));
        // A RecyclerView only binds holders for positions it has laid out, so
        // findViewHolderForAdapterPosition returns null until the second row has been scrolled in.
        notes.scrollToPosition(1);
        AppRun.waitUntil("the older note", () -> notes.findViewHolderForAdapterPosition(1) != null);
        // Tapping the date expands that row, and the wait below covers the expansion before the
        // detail texts are read.
        notes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.consultationDate).performClick();
        AppRun.waitUntil("its details", () -> notes.findViewHolderForAdapterPosition(1) != null
                && notes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cons_notes_details_layout).isShown());
        View older = notes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Uncomplicated malaria.", text(older, R.id.consultation_diagnosis_text));
        assertEquals("Artemether/Lumefantrine 20/120 mg, Paracetamol 500 mg", text(older, R.id.consultation_medication_text));
        assertEquals("Dr. Esi Asante", text(older, R.id.consultation_doctorName_text));

        home.onBackPressed();
        HomeRun.shows(home, SubhomeFragment.class);
        // The refresh time is captured before going offline, because the later toast must repeat
        // exactly this value to prove that the list came from the cache.
        String refreshed = Utils.timeFromLongMilliseconds(HomeRun.common().getLong("cn_table_refresh_time", 0));
        // Moves the main looper's clock forward so that a new fetch would record a refresh time
        // different from the one captured above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // With no active network info, the app sees the device as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.consultationCard.performClick();
        // Once a PIN exists, four digits are checked without the confirm key.
        keys(pinPad(home), "1234");
        assertEquals(2, notes(home).getAdapter().getItemCount());
        // Two toasts are expected: first the network error, then the last-updated time, which is
        // the latest one.
        assertTrue(ShadowToast.showedToast(home.getString(R.string.network_error)));
        assertEquals(home.getString(R.string.consultation_notes_last_updated) + " " + refreshed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePinPadRefusesBadPinsAndTurningTheLockOffClearsThePin() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        home.consultationCard.performClick();
        View pin = pinPad(home);
        // Two digits and confirm are refused for their length.
        keys(pin, "12>");
        assertEquals(home.getString(R.string.cas_invalid_length), ShadowToast.getTextOfLatestToast());
        // Three deletes leave the field empty, and the toast then reports the empty password.
        keys(pin, "<<<");
        assertEquals(home.getString(R.string.empty_password), ShadowToast.getTextOfLatestToast());
        // A different confirmation is refused, and the lock stays off in the preferences.
        keys(pin, "1234>5678>");
        assertEquals(home.getString(R.string.cas_passcode_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(HomeRun.common().getBoolean("password_enabled", false));
        // The test expects the first entry to survive the mismatch, so a single matching
        // confirmation now sets the PIN and opens the notes.
        keys(pin, "1234>");
        notes(home);

        home.onBackPressed();
        HomeRun.shows(home, SubhomeFragment.class);
        home.consultationCard.performClick();
        pin = pinPad(home);
        // On the second visit the pad is in enter mode.
        assertEquals(home.getString(R.string.cas_enter_pin_text), title(pin));
        // A wrong PIN only shows a toast; the pad stays on screen with the digits still typed.
        keys(pin, "9999");
        assertEquals(home.getString(R.string.cas_incorrect_passcode), ShadowToast.getTextOfLatestToast());
        assertTrue(home.getCurrentFragment() instanceof CustomAuthFragment);
        // In enter mode, the footer's dialog leads to a started activity with a tel: URI rather
        // than to the notes; in set mode (see the tests below) the same footer skips the lock.
        pin.findViewById(R.id.footerLayout).performClick();
        agree(home, "cust_auth_dialog");
        assertEquals("tel:0302000100", shadowOf(home.getApplication()).getNextStartedActivity().getData().toString());
        // Four deletes clear the wrong digits before the correct PIN opens the notes.
        keys(pin, "<<<<1234");
        notes(home);

        home.onBackPressed();
        HomeRun.shows(home, SubhomeFragment.class);
        View settings = SettingsTest.openSettings(home);
        CompoundButton lock = settings.findViewById(R.id.toggle_cnsecuirty);
        // The switch is marked pressed, as a user's touch would leave it, before the click; every
        // toggle of this switch in these tests does the same.
        lock.setPressed(true);
        lock.performClick();
        // Turning the lock off first asks for the current PIN; only then are the lock flag, the
        // password flag and the stored PIN all cleared.
        keys(pinPad(home), "1234");
        HomeRun.shows(home, MySettingsFragment.class);
        assertFalse(HomeRun.common().getBoolean("cn_screen_secuity_enabled", true));
        assertFalse(HomeRun.common().getBoolean("password_enabled", true));
        assertNull(HomeRun.common().getString("cust_auth_pin", null));
    }

    @Test
    public void theSystemLockGuardsTheNotesAndTheSwitchByFingerprintOrDeviceCredential() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        // A secure keyguard, an enrolled fingerprint with its permission, and an unlocked test key
        // store together make the app use the system lock instead of the PIN pad.
        shadowOf(home.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(home.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(home.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        DeviceKeyStore.install(true);
        home.consultationCard.performClick();
        HomeRun.shows(home, AuthenticationFragment.class);
        // Fires the success callback of the pending fingerprint authentication.
        fingerprints.authenticationSucceeds();
        notes(home);

        home.onBackPressed();
        HomeRun.shows(home, SubhomeFragment.class);
        // With this false, a key that needs the user can no longer start a cipher, and the test
        // then expects the app to ask for the device credential instead.
        DeviceKeyStore.recentlyUnlocked = false;
        // First a cancelled credential screen, which must show the failure toast and be backed out
        // of; then an accepted one, after which the loop leaves the notes open.
        for (int result : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            home.consultationCard.performClick();
            HomeRun.shows(home, AuthenticationFragment.class);
            Intent credential = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.getAction());
            shadowOf(home).receiveResult(credential, result, null);
            if (result == Activity.RESULT_CANCELED) {
                assertEquals(home.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast());
                home.onBackPressed();
                HomeRun.shows(home, SubhomeFragment.class);
            }
        }
        notes(home);

        // Set back to true so the fingerprint check guarding the switch can use its key.
        DeviceKeyStore.recentlyUnlocked = true;
        home.onBackPressed();
        CompoundButton lock = SettingsTest.openSettings(home).findViewById(R.id.toggle_cnsecuirty);
        lock.setPressed(true);
        lock.performClick();
        // Turning the system lock off is guarded by the same authentication screen.
        HomeRun.shows(home, AuthenticationFragment.class);
        fingerprints.authenticationSucceeds();
        HomeRun.shows(home, MySettingsFragment.class);
        assertFalse(HomeRun.common().getBoolean("cn_screen_secuity_enabled", true));
    }

    @Test
    public void withoutAFingerprintSensorALockPassedJustBeforeOpensTheNotes() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        // No fingerprint hardware is set up here; with a secure keyguard and a recent unlock, the
        // notes are expected without any prompt in between.
        shadowOf(home.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        DeviceKeyStore.install(true);
        home.consultationCard.performClick();
        notes(home);
    }

    @Test
    public void aRefusedRequestForTheNotesShowsTheServerError() throws Exception {
        HomeActivity home = HomeRun.home("0551234567");
        // Replaces the stored auth token, so the server is expected to refuse the notes request.
        HomeRun.common().edit().putString("auth_token_pref", "expired").commit();
        home.consultationCard.performClick();
        // In set mode, the footer's dialog skips the PIN and goes straight to the history.
        pinPad(home).findViewById(R.id.footerLayout).performClick();
        agree(home, "cust_auth_dialog");
        HomeRun.shows(home, CNFragment.class);
        View history = home.getCurrentFragment().getView();
        AppRun.waitUntil("the server error", () -> history.findViewById(R.id.server_error).isShown());
        // The progress bar must also be hidden once the error is shown.
        assertFalse(home.progressBar.isShown());
    }

    @Test
    public void skippingThePinShowsThatACustomerWithoutNotesHasNoHistory() throws Exception {
        HomeActivity home = HomeRun.home("0551234567");
        home.consultationCard.performClick();
        pinPad(home).findViewById(R.id.footerLayout).performClick();
        agree(home, "cust_auth_dialog");
        // Skipping the PIN turns the notes lock setting off.
        assertFalse(HomeRun.common().getBoolean("cn_screen_secuity_enabled", true));
        HomeRun.shows(home, CNFragment.class);
        View history = home.getCurrentFragment().getView();
        // The progress bar going away marks the server's answer; the notes helper can't be used
        // here because it waits for a non-empty list.
        AppRun.waitUntil("the server's answer", () -> !home.progressBar.isShown());
        assertTrue(history.findViewById(R.id.no_consultation_notes_layout).isShown());
        assertTrue(AppRun.rows("SELECT id FROM cn_main_details").isEmpty());
    }

    /** Answers yes in the dialog shown under the tag. */
    private static void agree(HomeActivity home, String tag) throws InterruptedException {
        // Dialogs are added asynchronously, so the tag is polled before the OK button is clicked.
        AppRun.waitUntil(tag, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.b_ok).performClick();
    }

    /** Taps the PIN keypad: digits, '<' for the left key (delete), '>' for the right one (confirm). */
    private static void keys(View pin, String taps) {
        // The keyboard is a group of four rows, each holding three keys.
        ViewGroup pad = pin.findViewById(R.id.numberKeyboard);
        for (char tap : taps.toCharArray()) {
            // Digits 1 to 9 fill rows 0 to 2, three to a row; row 3 holds delete, 0 and confirm.
            // For example, '8' gives row (8-1)/3 = 2 and column (8-1)%3 = 1, and '0' gives row 3,
            // column 1.
            int row = tap == '<' || tap == '0' || tap == '>' ? 3 : (tap - '1') / 3;
            int column = tap == '<' ? 0 : tap == '0' ? 1 : tap == '>' ? 2 : (tap - '1') % 3;
            ((ViewGroup) pad.getChildAt(row)).getChildAt(column).performClick();
        }
    }

    /**
     * Waits for the PIN fragment and returns its view; the same view keeps taking taps until the
     * fragment changes.
     */
    private static View pinPad(HomeActivity home) throws InterruptedException {
        HomeRun.shows(home, CustomAuthFragment.class);
        return home.getCurrentFragment().getView();
    }

    /** The history screen once its list holds the notes. */
    static RecyclerView notes(HomeActivity home) throws InterruptedException {
        // Returns only after the adapter holds at least one note, so it can't be used to check an
        // empty history; SettingsTest uses it too.
        HomeRun.shows(home, CNFragment.class);
        RecyclerView notes = home.getCurrentFragment().getView().findViewById(R.id.rv_consultation_notes_list);
        AppRun.waitUntil("the notes", () -> notes.getAdapter().getItemCount() > 0);
        return notes;
    }

    /**
     * The lock screen's title, which tells the set, confirm and enter modes apart.
     */
    private static String title(View pin) {
        return text(pin, R.id.tvTitle);
    }

    private static String text(View view, int id) {
        // The view found must be a TextView, otherwise the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
