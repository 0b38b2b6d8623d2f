/*
 * Registers a number the server doesn't know, from the launcher through the sign-up form that
 * takes the place of the code step. It then checks what the server stored and what the app saved.
 * Along the way it checks the empty-form message, how the picked date is shown, and that a press
 * while offline leaves the form usable. The network is cut by clearing the active network info and
 * restored from the value saved beforehand, so the later send goes through.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gh.milvik.health.onboarding.OnBoardingActivity;

import lib.milvik.R;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void unknownNumberRegistersAndLogsIn() throws Exception {
        Activity login = LoginSteps.fromLauncher();
        LoginSteps.chooseLanguage(login, 0);
        LoginSteps.enterNumber(login, "0271234567");
        AppRun.waitUntil("the sign-up form", () -> login.findViewById(R.id.ur_first_name_editext) != null);
        // The form carries over the number typed on the number screen.
        assertEquals("0271234567", ((EditText) login.findViewById(R.id.ur_msisdn_editext)).getText().toString());
        // Runs the services started so far, so the referral audit for this number can reach the
        // server; the test waits for that audit near its end.
        AppRun.runStartedServices();
        login.findViewById(R.id.bRegister).performClick();
        // Register with the form empty must first show the first-name message.
        LoginSteps.waitForText(login, app.getString(R.string.ur_fill_first_name));
        ((EditText) login.findViewById(R.id.ur_first_name_editext)).setText("Ama");
        ((EditText) login.findViewById(R.id.ur_last_name_editext)).setText("Boateng");
        login.findViewById(R.id.radio_button_female).performClick();
        login.findViewById(R.id.ur_dob_editext).performClick();
        AppRun.waitUntil("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May: the field shows "12 May 1990" and the
        // server receives "1990-05-12".
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginSteps.waitForText(login, "12 May 1990");
        // Offline, the form says so and can be sent again.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clears the active network so the device shows as offline; online holds the old value to
        // put back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        login.findViewById(R.id.bRegister).performClick();
        LoginSteps.waitForText(login, app.getString(R.string.no_net_content));
        // Still enabled after the failed send, so the user can press it again once back online.
        assertTrue(login.findViewById(R.id.bRegister).isEnabled());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        login.findViewById(R.id.bRegister).performClick();
        AppRun.waitUntil("the sign-up to finish", login::isFinishing);
        ApiServer server = AppRun.server();
        JsonObject customer = server.registeredCustomer("0271234567");
        assertEquals("Ama", customer.get("firstName").getAsString());
        assertEquals("Female", customer.get("gender").getAsString());
        assertEquals("1990-05-12", customer.get("dob").getAsString());
        // Matched by msisdn anywhere in the list, so audits for other numbers don't affect the
        // result.
        AppRun.waitUntil("the referral audit", () -> server.auditsBeforeLogin().stream()
                .anyMatch(audit -> audit.get("msisdn").getAsString().equals("0271234567")));
        SharedPreferences prefs = app.getSharedPreferences("milvik_bima_common_pref", 0);
        assertNotNull(prefs.getString("auth_token_pref", null));
        assertEquals("0271234567", prefs.getString("msisdn_pref", null));
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
