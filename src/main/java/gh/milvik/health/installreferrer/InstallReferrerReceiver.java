/*
 * Handles the install-referrer broadcast: it checks the action, URL-decodes the "referrer" extra,
 * splits it on "&" and stores five utm campaign values through GhanaPrefManager. Utils.getData
 * picks each value out of the split pieces by its key. Any failure on the way stops processing
 * without rethrowing, so a bad referrer never crashes the receiver. LoginActivity later reads utm
 * keys from the preferences it assigns to GhanaPrefManager.pref and hands them to
 * ReferralAuditService.
 */
package gh.milvik.health.installreferrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import gh.milvik.health.utils.GhanaPrefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import lib.milvik.utils.Utils;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final String TAG = "InstallReferrerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) return;
        // Any other action ends the call before preferences are touched.
        if(!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) ) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (intent.getExtras() == null)
            return ;

        if(extras != null && extras.get("referrer") != null) {
            // Concatenating with "" turns whatever object the extra holds into its string form.
            final String referrer = "" + extras.get("referrer");
            try {
                String ref = null;
                try {
                    // Example: "utm_source%3Dnews%26utm_medium%3Dsms" decodes to
                    // "utm_source=news&utm_medium=sms", and split("&") then gives two "key=value"
                    // pieces. A malformed escape such as a lone "%" makes decode throw
                    // IllegalArgumentException, which skips this catch and reaches the outer one.
                    ref = URLDecoder.decode(referrer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // On this path ref stays null and nothing is stored.
                    e.printStackTrace();
                }

                if(ref != null) {
                    GhanaPrefManager manager = new GhanaPrefManager(context);
                    // Each campaign parameter is written only when containsKey does not report
                    // that key for this context. The other keys are left untouched.
                    if (!manager.containsKey(context, "utm_source")) {
                        manager.setStringPref("utm_source", Utils.getData("utm_source", ref.split("&")));
                    }

                    if (!manager.containsKey(context, "utm_medium")) {
                        manager.setStringPref("utm_medium", Utils.getData("utm_medium", ref.split("&")));
                    }
                    if (!manager.containsKey(context, "utm_term")) {
                        manager.setStringPref("utm_term", Utils.getData("utm_term", ref.split("&")));
                    }
                    if (!manager.containsKey(context, "utm_content")) {
                        manager.setStringPref("utm_content", Utils.getData("utm_content", ref.split("&")));
                    }
                    if (!manager.containsKey(context, "utm_campaign")) {
                        manager.setStringPref("utm_campaign", Utils.getData("utm_campaign", ref.split("&")));
                    }

                    String sourceMessage = "onReceive: "+manager.getStringPref("utm_source");
                    String mediumMessage = "onReceive: "+manager.getStringPref("utm_medium");
                    String termMessage = "onReceive: "+manager.getStringPref("utm_term");
                }


            } catch (Exception e) {
                // Catches anything thrown while decoding, reading or writing preferences, so the
                // broadcast ends quietly.
                e.printStackTrace();
            }
        }

    }
}
