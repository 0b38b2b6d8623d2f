/*
 * Checks that the introduction follows only the first login. AppRun's login ends on HomeActivity
 * and leaves is_consecutive_launch_pref set, and a second login for the same number then starts
 * HomeActivity directly.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gh.milvik.health.home.HomeActivity;
import gh.milvik.health.loginscreen.LoginActivity;

import lib.milvik.R;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void introductionShowsOnlyAfterTheFirstLogin() throws Exception {
        assertEquals(HomeActivity.class, AppRun.logIn("0241234567").get().getClass());
        // With false as the default, a missing key fails this assertion just as a false value
        // would.
        assertTrue(app.getSharedPreferences("milvik_bima_ghana_pref", 0).getBoolean("is_consecutive_launch_pref", false));
        // The next login, on the login screen the splash opens, goes straight home.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginSteps.chooseLanguage(login, 0);
        LoginSteps.enterNumber(login, "0241234567");
        AppRun.waitUntil("the code screen", () -> login.findViewById(R.id.etEnterCode) != null);
        LoginSteps.enterCode(login, AppRun.server().lastOtp("0241234567"));
        AppRun.waitUntil("the login to finish", login::isFinishing);
        // LoginTest's first login starts OnBoardingActivity; this second one must start
        // HomeActivity instead.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
