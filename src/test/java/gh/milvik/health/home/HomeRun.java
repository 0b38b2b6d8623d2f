package gh.milvik.health.home;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import gh.milvik.health.AppRun;

/** Home screen helpers for the tests: the logged-in home, what it stored. */
final class HomeRun {
    private HomeRun() {
    }

    /** The first login, then the home screen once the profile call has filled the drawer header. */
    static HomeActivity home(String msisdn) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.logIn(msisdn).get();
        AppRun.waitUntil("the profile", () -> home.navTitle.getText().length() > 0);
        return home;
    }

    /** Waits until the home screen's top fragment is one of the given class. */
    static void shows(HomeActivity home, Class<?> screen) throws InterruptedException {
        AppRun.waitUntil(screen.getSimpleName(), () -> screen.isInstance(home.getCurrentFragment()));
    }

    static SharedPreferences common() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("milvik_bima_common_pref", Context.MODE_PRIVATE);
    }

    static SharedPreferences ghana() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("milvik_bima_ghana_pref", Context.MODE_PRIVATE);
    }
}
