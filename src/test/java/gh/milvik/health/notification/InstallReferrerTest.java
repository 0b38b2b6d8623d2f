/*
 * Sends the install-referrer broadcast before login and checks that its source and medium are
 * saved in the Ghana preference file. After login and a run of the referral audit service, the
 * server must hold this campaign's audit twice: once before login, carrying the phone number, and
 * once after, carrying the customer id. The saved source must then be cleared. campaign picks this
 * campaign's audit out of whichever list the server returns.
 */
package gh.milvik.health.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

import gh.milvik.health.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.milvik.auditreferrer.ReferralAuditService;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    /**
     * Returns null when no audit names launch-week, which lets the wait below poll until both
     * lists contain one.
     */
    private static JsonObject campaign(List<JsonObject> audits) {
        for (JsonObject audit : audits) {
            if ("launch-week".equals(audit.get("utm_campaign").getAsString())) return audit;
        }
        return null;
    }

    @Test
    public void referrerValuesGoToTheAuditsBeforeAndAfterLogin() throws Exception {
        ApiServer server = AppRun.server();
        AppRun.startProcess();
        // setPackage limits the broadcast to this app. The referrer extra is URL-encoded, and the
        // stored values radio and advert show that it is decoded and split into fields.
        Push.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(Push.app().getPackageName())
                .putExtra("referrer", "utm_source%3Dradio%26utm_medium%3Dadvert%26utm_campaign%3Dlaunch-week"));
        SharedPreferences ghana = Push.app().getSharedPreferences("milvik_bima_ghana_pref", 0);
        AppRun.waitUntil("the referrer stored", () -> "radio".equals(ghana.getString("utm_source", null)));
        assertEquals("advert", ghana.getString("utm_medium", null));

        AppRun.logIn("0241234567");
        AppRun.waitUntil("the home screen", () -> Push.common().getBoolean("login_done", false));
        Push.runStarted(ReferralAuditService.class);
        // Both lists are polled together because the two audits may reach the server at different
        // times.
        AppRun.waitUntil("both audits", () -> campaign(server.auditsBeforeLogin()) != null && campaign(server.auditsAfterLogin()) != null);
        JsonObject before = campaign(server.auditsBeforeLogin()), after = campaign(server.auditsAfterLogin());
        assertEquals("radio", before.get("utm_source").getAsString());
        assertEquals("0241234567", before.get("msisdn").getAsString());
        assertEquals("radio", after.get("utm_source").getAsString());
        assertEquals(1001, after.get("customer_id").getAsLong());
        // Once the audits are sent, the stored source is expected to be removed.
        assertNull(ghana.getString("utm_source", null));
    }
}
