package gh.milvik.health.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import gh.milvik.health.AppRun;
import lib.milvik.db.AppDatabase;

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

    /** The first column of each row the query gives, from the app's database. */
    static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = AppDatabase.sInstance.getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        return rows;
    }
}
