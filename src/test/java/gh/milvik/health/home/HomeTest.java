/*
 * Checks the home screen after a first login: the profile and policies it stores, the greeting and
 * drawer header, the audit sent to the stub server, the quit dialog, the screens opened from cards
 * and drawer entries, and the read-only profile. Tests read database rows through AppRun.rows and
 * preferences through HomeRun. The teardown empties the remote config defaults, since one test
 * turns the health program flag on, and then resets the app process.
 */
package gh.milvik.health.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gh.milvik.health.AppRun;
import gh.milvik.health.R;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.common.WebviewActivity;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.healthprogram.HealthProgramFragment;
import lib.milvik.healthquestions.hqtopic.HQTopicFragment;
import lib.milvik.mypolicy.MyPolicyFragment;
import lib.milvik.profiledetails.ProfileDetailsFragment;
import lib.milvik.settings.MySettingsFragment;
import lib.milvik.subhome.SubhomeFragment;
import lib.milvik.talktodoctor.TalkToDoctorFragment;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void tearDown() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
        AppRun.freshProcess();
    }

    @Test
    public void firstHomeLoadStoresTheProfileGreetsAndAuditsTheLogin() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");

        // The profile row is checked as one concatenated string per row, so name, customer id and
        // number must all match together.
        assertEquals(Arrays.asList("Kwame Mensah|1001|0241234567"), AppRun.rows("SELECT fullName||'|'||customerId||'|'||msisdn FROM customer_profile_details"));
        // Both stored policies are expected with status 1.
        assertEquals(Arrays.asList("6|1", "8|1"), AppRun.rows("SELECT policyId||'|'||status FROM customer_policy_details ORDER BY policyId"));
        assertEquals(2, AppRun.rows("SELECT policyName FROM policy_details").size());
        assertEquals("Kwame Mensah", HomeRun.common().getString("customer_name", null));
        assertEquals(1001L, HomeRun.common().getLong("customer_id_pref", 0));
        assertTrue(HomeRun.common().getBoolean("cust_active_has_active_policy", false));
        // Policy 6, the lower of the two ids in the rows above, is expected as the active chat
        // policy.
        assertEquals(6L, HomeRun.common().getLong("cust_active_chat_policy_id", 0));

        List<String> texts = AppRun.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("Hello Kwame!"));
        assertEquals("Kwame Mensah", home.navTitle.getText().toString());

        assertTrue(HomeRun.common().getBoolean("login_done", false));
        ApiServer server = AppRun.server();
        // Counting the audits before running the services means the wait only passes on a new
        // audit, and get(audits) then picks the first new one; for example, with 0 before, it
        // reads index 0.
        int audits = server.auditsAfterLogin().size();
        // The audit is only expected once the services the app started have been run.
        AppRun.runStartedServices();
        AppRun.waitUntil("the audit after login", () -> server.auditsAfterLogin().size() > audits);
        JsonObject audit = server.auditsAfterLogin().get(audits);
        assertEquals("1", audit.get("logged_in").getAsString());
        assertEquals("1001", audit.get("customer_id").getAsString());

        // Without the remote config flag, the health program entry stays hidden.
        assertFalse(home.navigationView.getMenu().findItem(R.id.nav_health_program).isVisible());

        // Back on the home screen asks before quitting, in a dialog that reuses the
        // lang_change_dialog tag.
        home.onBackPressed();
        AppRun.waitUntil("the quit dialog", () -> home.getSupportFragmentManager().findFragmentByTag("lang_change_dialog") != null);
        DialogFragment quit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("lang_change_dialog");
        assertEquals(home.getString(R.string.home_quit_title), ((TextView) quit.getView().findViewById(lib.milvik.R.id.tvTitle)).getText().toString());
        quit.getView().findViewById(lib.milvik.R.id.b_ok).performClick();
        // Confirming the dialog finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void cardsAndDrawerEntriesOpenTheirScreens() throws Exception {
        // Turning the flag on shows the health program entry checked in the drawer loop below.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("health_program_gh", true));
        HomeActivity home = HomeRun.home("0241234567");
        assertTrue(home.navigationView.getMenu().findItem(R.id.nav_health_program).isVisible());
        // A LinkedHashMap keeps insertion order, so the cards open in a fixed order and a failure
        // points to the same card each run.
        Map<View, Class<?>> cards = new LinkedHashMap<>();
        cards.put(home.healthCard, HQTopicFragment.class);
        cards.put(home.findNearestCard, FNTopicFragment.class);
        cards.put(home.talkToDoctor, TalkToDoctorFragment.class);
        // With no PIN set, the consultation card and its drawer entry both open the PIN pad first.
        cards.put(home.consultationCard, CustomAuthFragment.class);
        for (Map.Entry<View, Class<?>> card : cards.entrySet()) {
            card.getKey().performClick();
            HomeRun.shows(home, card.getValue());
            home.onBackPressed();
            // Each screen is backed out of before the next tap, so every card starts from the home
            // fragment.
            HomeRun.shows(home, SubhomeFragment.class);
        }
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.nav_health_questions, HQTopicFragment.class);
        entries.put(R.id.nav_find_nearest, FNTopicFragment.class);
        entries.put(R.id.nav_talk_to_doctor, TalkToDoctorFragment.class);
        entries.put(R.id.nav_my_plan, MyPolicyFragment.class);
        entries.put(R.id.nav_settings, MySettingsFragment.class);
        entries.put(R.id.nav_health_program, HealthProgramFragment.class);
        entries.put(R.id.nav_consultation_notes, CustomAuthFragment.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // Fires the menu item's selection as a tap on the drawer entry would.
            home.navigationView.getMenu().performIdentifierAction(entry.getKey(), 0);
            HomeRun.shows(home, entry.getValue());
            home.onBackPressed();
            HomeRun.shows(home, SubhomeFragment.class);
        }
        // About us starts a separate WebviewActivity instead of swapping a fragment.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertEquals(WebviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The claim button only opens the dialler, with the country's claim number from resources.
        home.claimButton.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.claim_number_gh), dial.getData().toString());
    }

    @Test
    public void drawerHeaderOpensTheStoredProfile() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        home.navHeader.performClick();
        HomeRun.shows(home, ProfileDetailsFragment.class);
        View profile = home.getCurrentFragment().getView();
        // The expected age is computed from a fixed birth date against today, so the check keeps
        // passing as the years go by.
        int age = Period.between(LocalDate.of(1985, 3, 14), LocalDate.now()).getYears();
        int[] fields = {lib.milvik.R.id.pd_input_firstname_profile_editext, lib.milvik.R.id.pd_input_lastname_profile_editext,
                lib.milvik.R.id.pd_input_gender, lib.milvik.R.id.pd_input_age_editext, lib.milvik.R.id.pd_input_primarynumber_profile_editext};
        List<String> shown = new ArrayList<>();
        for (int field : fields) {
            TextView text = profile.findViewById(field);
            // Every profile field must be disabled, so the profile shown here is read-only.
            assertFalse(text.isEnabled());
            shown.add(text.getText().toString());
        }
        assertEquals(Arrays.asList("Kwame", "Mensah", "Male", String.valueOf(age), "0241234567"), shown);
    }
}
