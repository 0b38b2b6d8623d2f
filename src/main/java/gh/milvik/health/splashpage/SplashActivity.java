/*
 * Creates SplashFragment once and passes it the country id and the installed version code as
 * arguments. After that the activity only answers the fragment's SplashResultsListener callbacks:
 * showing or hiding the progress bar, toasting an error, closing, or starting one of three
 * screens. It also gives out a FirebaseAnalytics instance through FBAnalyticsInstanceProvider,
 * created on first request.
 */
package gh.milvik.health.splashpage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import gh.milvik.health.R;
import gh.milvik.health.home.HomeActivity;
import gh.milvik.health.loginscreen.LoginActivity;

import lib.milvik.common.AppUpdateActivity;
import lib.milvik.splashscreen.SplashFragment;
import lib.milvik.utils.Constants;
import lib.milvik.utils.FBInstanceProvider;

/**
 * Launcher. Hosts the view-less SplashFragment, which asks the server for the Ghana country data
 * and this app version's standing, and then opens login, home or the app update screen.
 */
public class SplashActivity extends AppCompatActivity implements SplashFragment.SplashResultsListener,
        FBInstanceProvider.FBAnalyticsInstanceProvider {

    /**
     * The fragment has no view, so it is added under this tag rather than into a container.
     */
    public static final String TAG_SPLASH_FRAGMENT = "splash_fragment";

    public ProgressBar progressBar;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress);
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would leave two fragments running.
        if (savedInstanceState == null) {
            SplashFragment splashFragment = new SplashFragment();
            Bundle arguments = new Bundle();
            // The fragment reads its arguments under these keys.
            arguments.putInt("country_id_param", Constants.COUNTRY_GHANA);
            arguments.putInt("mobile_version_param", getVersionCode());
            splashFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(splashFragment, TAG_SPLASH_FRAGMENT).commit();
        }
    }

    /**
     * Returns 0 if the package manager cannot find this app's own package.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Starting the target and then finishing removes the splash from the back stack, so Back never
     * returns to it.
     */
    private void launch(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        finish();
    }

    @Override
    public void launchLoginScreen() {
        launch(LoginActivity.class);
    }

    @Override
    public void launchHomeScreen() {
        launch(HomeActivity.class);
    }

    @Override
    public void launchAppUpdateScreen() {
        launch(AppUpdateActivity.class);
    }

    @Override
    public void closeApp() {
        // Finishes only this activity.
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public FirebaseAnalytics getFBAnalyticsInstance() {
        // Created on the first call and reused after that, so every caller gets the same instance.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }
}
