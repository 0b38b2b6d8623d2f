/*
 * Walks the login flow from the launcher through LoginSteps against AppRun's server, checking what
 * the server received and what the app stored. One test takes the code from an SMS Retriever
 * broadcast instead of typing it. Another checks the number validation and the refusal dialogs
 * with their call-agent button. The last checks that a wrong code is refused and a resent code
 * works. The server's lastOtp gives the code it issued for a number, so a test can enter the right
 * code or a wrong one on purpose.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gh.milvik.health.onboarding.OnBoardingActivity;

import lib.milvik.R;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void logsInWithTheCodeTheSmsBrings() throws Exception {
        ApiServer server = AppRun.server();
        // Place 1 is the second language button; the last assertion of this test expects "fr"
        // stored for this choice.
        Activity login = LoginSteps.toCodeScreen(1, "0551234567");
        // Android runs the referral audit service that the number step started.
        int audits = server.auditsBeforeLogin().size();
        AppRun.runStartedServices();
        AppRun.waitUntil("the audit", () -> server.auditsBeforeLogin().size() > audits);
        assertEquals("0551234567", server.auditsBeforeLogin().get(audits).get("msisdn").getAsString());
        // The SMS Retriever's broadcast with the message, sent as Play services sends it: holding
        // the permission the app's receiver asks of its sender.
        String code = server.lastOtp("0551234567");
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is " + code));
        // The wait passes only once the app has taken the code out of "Your code is <code>" and
        // put it in the code field; the login button is then pressed by hand.
        AppRun.waitUntil("the code read", () -> code.equals(((EditText) login.findViewById(R.id.etEnterCode)).getText().toString()));
        login.findViewById(R.id.bLogin).performClick();
        AppRun.waitUntil("the login to finish", login::isFinishing);
        // This first login leads to onboarding rather than home; OnBoardingTest checks that a
        // later login goes home.
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(app.getSharedPreferences("milvik_bima_common_pref", 0).getString("auth_token_pref", null));
        assertEquals("fr", app.getSharedPreferences("milvik_bima_ghana_pref", 0).getString("customer_language", null));
    }

    @Test
    public void numberChecksAndDialogsWhoseCallAgentDials() throws Exception {
        Activity login = LoginSteps.fromLauncher();
        LoginSteps.chooseLanguage(login, 0);
        String invalid = app.getString(R.string.loginscreen_enter_valid_number);
        // Get code with the field empty must show the invalid-number message; waiting for it to go
        // means the next wait for the same text sees a new showing, not the old one.
        login.findViewById(R.id.bGetCode).performClick();
        LoginSteps.waitForText(login, invalid);
        AppRun.waitUntil("the message to go", () -> !AppRun.visibleTexts(login).contains(invalid));
        // Nine digits, while the accepted numbers in these tests have ten, so the same message
        // must come back.
        LoginSteps.enterNumber(login, "024123456");
        LoginSteps.waitForText(login, invalid);
        // Not allowed, and a number of two customers: each dialog's "Call agent" dials the call centre.
        String[][] cases = {{"0261234567", "Not allowed"}, {"0201234567", "Number already in use"}};
        for (String[] c : cases) {
            LoginSteps.enterNumber(login, c[0]);
            DialogFragment dialog = LoginSteps.waitForDialog(login);
            assertEquals(c[1], ((TextView) dialog.requireView().findViewById(R.id.tvTitle)).getText().toString());
            dialog.requireView().findViewById(R.id.b_ok).performClick();
            // getNextStartedActivity takes the intent off the queue, so each round sees only the
            // dial started by its own dialog.
            Intent dial = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:0302000100", dial.getData().toString());
            // Waiting for the dialog to leave keeps waitForDialog from returning this same dialog
            // in the next round.
            AppRun.waitUntil("the dialog to close", () -> !dialog.isAdded());
        }
    }

    @Test
    public void wrongCodeIsRefusedAndAResentCodeLogsIn() throws Exception {
        ApiServer server = AppRun.server();
        Activity login = LoginSteps.toCodeScreen(0, "0241234567");
        String first = server.lastOtp("0241234567");
        // An extra digit makes a code that differs from the one issued, so the screen must stay
        // open and show the invalid-code text.
        LoginSteps.enterCode(login, first + "9");
        LoginSteps.waitForText(login, app.getString(R.string.verifyscreen_invalid_otp));
        assertFalse(login.isFinishing());
        login.findViewById(R.id.bResendOTP).performClick();
        LoginSteps.waitForText(login, app.getString(R.string.verifyscreen_otp_resent));
        String second = server.lastOtp("0241234567");
        // Shows that the resend produced a new code, and that code is the one entered next.
        assertNotEquals(first, second);
        LoginSteps.enterCode(login, second);
        AppRun.waitUntil("the login to finish", login::isFinishing);
    }
}
