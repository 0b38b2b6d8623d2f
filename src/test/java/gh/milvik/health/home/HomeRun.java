package gh.milvik.health.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import gh.milvik.health.AppRun;
import lib.milvik.db.AppDatabase;

/** Home screen helpers for the tests: the logged-in home, what it stored. */
final class HomeRun {
    private HomeRun() {
    }

    /**
     * Clears what a process keeps between tests: AppRun's part, and the view-model factory that
     * lifecycle keeps for the first Application it saw.
     */
    static void freshProcess() throws Exception {
        AppRun.freshProcess();
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * In a fresh process, the first login, then the home screen once the profile call has filled
     * the drawer header.
     */
    static HomeActivity home(String msisdn) throws Exception {
        freshProcess();
        HomeActivity home = (HomeActivity) AppRun.logIn(msisdn).get();
        AppRun.waitUntil("the profile", () -> home.navTitle.getText().length() > 0);
        return home;
    }

    /** Waits until the home screen's top fragment is one of the given class. */
    static void shows(HomeActivity home, Class<?> screen) throws InterruptedException {
        AppRun.waitUntil(screen.getSimpleName(), () -> screen.isInstance(home.getCurrentFragment()));
    }

    /** Runs the intent services the app asked Android to start (bound ones are already running). */
    static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> cls = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            if (cls == null || !IntentService.class.isAssignableFrom(cls)) continue;
            Robolectric.buildService(cls.asSubclass(IntentService.class), next).create().startCommand(0, 1);
        }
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
