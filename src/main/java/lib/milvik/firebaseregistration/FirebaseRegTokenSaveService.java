package lib.milvik.firebaseregistration;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Job 103000, scheduled by MyFirebaseMessagingService when Firebase hands out a new token (already
 * stored as firebase_reg_id). It marks the token as waiting for upload; a logged-in customer's
 * token is uploaded at once by FirebaseRegTokenUpdateService, otherwise the home screen uploads it
 * after login.
 */
public class FirebaseRegTokenSaveService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        SharedPreferences pref = getSharedPreferences("milvik_bima_common_pref", MODE_PRIVATE);
        pref.edit().putBoolean("should_fb_reg_token_be_updated_pref", true).commit();
        if (pref.getBoolean("login_done", false)) {
            startService(new Intent(this, FirebaseRegTokenUpdateService.class));
        }
        // The work above is done; nothing is left running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
