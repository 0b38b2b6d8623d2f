/*
 * Checks the My plan screen for a logged-in customer: its two policy lists, the pages its buttons
 * open, and the USSD codes and call-centre number it dials. The USSD options come from a Firebase
 * database path that the test writes before login and changes midway. This way one bottom sheet is
 * checked before and after a live update. The helpers read the next started intent, check a dial
 * intent's number, and wait for a tagged dialog fragment's view to be laid out before it is
 * clicked.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import lib.milvik.R;

@RunWith(RobolectricTestRunner.class)
public class MyPlanTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void myPlanShowsThePoliciesAndDialsTheUssdCodes() throws Exception {
        // The backend's USSD options for Ghanaian customers who have an active plan.
        DatabaseReference options = FirebaseDatabase.getInstance().getReference().child("mypolicydetails/gh/en/1/old_customer");
        // The key "Top up_2" shows as "Top up" in the sheet, and "Stop_0" later as "Stop"; the
        // value is the code dialled.
        options.setValue(Collections.singletonMap("Top up_2", "*789*1#"));
        Activity home = AppRun.logIn("0241234567").get();
        // Waiting for the greeting lets the home screen finish loading its profile before the menu
        // item is opened.
        AppRun.waitUntil("the profile", () -> AppRun.visibleTexts(home).contains("Hello Kwame!"));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_plan, 0);
        AppRun.waitUntil("the policies", () -> AppRun.visibleTexts(home).contains("Life cover"));
        assertEquals(Arrays.asList("Doctor plan"), Rows.texts(home.findViewById(R.id.rvBimaDoctorPoliciesList), R.id.tv_myplan_plan_name));
        assertEquals(Arrays.asList("Life cover"), Rows.texts(home.findViewById(R.id.rvBimaOtherPoliciesList), R.id.tv_myplan_plan_name));

        ((RecyclerView) home.findViewById(R.id.rvBimaDoctorPoliciesList)).getChildAt(0).findViewById(R.id.btn_about_policy).performClick();
        Intent page = next();
        assertEquals("Doctor plan", page.getStringExtra("webview_title"));
        // The message argument prints the actual URL if the suffix check fails.
        assertTrue(page.getStringExtra("webview_url"), page.getStringExtra("webview_url").endsWith("/pages/2/en/6.html"));
        home.findViewById(R.id.btn_all_policies).performClick();
        assertTrue(next().getStringExtra("webview_url").endsWith("/pages/2/en/all.html"));

        home.findViewById(R.id.btn_payment_account).performClick();
        // The test keeps this list and waits on it again after the second click, so it relies on
        // the same sheet showing again.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_mypolicy_ussd_options);
        AppRun.waitUntil("the options", () -> sheet.getChildCount() == 1);
        sheet.getChildAt(0).performClick();
        assertDials("*789*1#");

        // A change in the database brings the new option, and the list gains no duplicates.
        options.child("Stop_0").setValue("*789*0#");
        home.findViewById(R.id.btn_payment_account).performClick();
        AppRun.waitUntil("the new option", () -> sheet.getChildCount() == 2);
        assertEquals(Arrays.asList("Top up", "Stop"), Rows.texts(sheet, R.id.tv_ussd_option_item));
        sheet.getChildAt(1).performClick();
        // The Stop option asks for confirmation in a dialog tagged
        // mypolicy_cancel_policy_warning_dialog before it dials.
        dialog(home, "mypolicy_cancel_policy_warning_dialog").findViewById(R.id.b_ok).performClick();
        assertDials("*789*0#");

        home.findViewById(R.id.btn_renew_policy).performClick();
        View renew = dialog(home, "mypolicy_renew_policy_dialog");
        ((RecyclerView) renew.findViewById(R.id.rv_renew_policies)).getChildAt(0).findViewById(R.id.policy_radio_button).performClick();
        renew.findViewById(R.id.b_ok).performClick();
        // Renewing dials the call-centre number, the same one StartTest finds stored from the
        // country data.
        assertDials("0302000100");
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertDials(String code) {
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Compares the part after the tel: scheme, so the expected value is the bare code or
        // number.
        assertEquals(code, dial.getData().getSchemeSpecificPart());
    }

    private static View dialog(Activity home, String tag) throws InterruptedException {
        // Checking isLaidOut as well as presence waits until the dialog's buttons can take a
        // click.
        AppRun.waitUntil(tag, () -> view(home, tag) != null && view(home, tag).isLaidOut());
        return view(home, tag);
    }

    private static View view(Activity home, String dialogTag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(dialogTag);
        return dialog == null ? null : dialog.getView();
    }
}
