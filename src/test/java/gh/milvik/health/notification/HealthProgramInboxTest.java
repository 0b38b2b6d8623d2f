/*
 * Turns on the health-program switch, delivers three items in one push, and checks that the
 * drawer's entry opens an inbox that lists them newest first. A left swipe on the top row must
 * delete it from both the table and the list, and the snackbar's action must restore it. titles
 * reads the titles of the rows the RecyclerView currently has attached, and swipeLeft builds the
 * touch gesture by hand.
 */
package gh.milvik.health.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import gh.milvik.health.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lib.milvik.R;

@RunWith(RobolectricTestRunner.class)
public class HealthProgramInboxTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    /**
     * Only attached child views are read, in layout order, so the result reflects what is laid out
     * rather than the adapter's whole data set.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.health_program_title)).getText().toString());
        }
        return titles;
    }

    /** A finger dragging the row most of the way to the left. */
    private static void swipeLeft(RecyclerView list, int row) {
        // The finger starts at 90% of the width, halfway down the row. Each of ten moves steps a
        // further 8% left, 10 ms apart, and the up event lands at 0.9 - 0.8 = 10% of the width.
        // For a 1000-pixel list the finger travels from 900 to 100.
        float y = list.getChildAt(row).getTop() + list.getChildAt(row).getHeight() / 2f, x = list.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Spaced moves between down and up make a gradual drag rather than a jump from start to
        // end.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x - list.getWidth() * 0.08f * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void storedItemsAreListedNewestFirstAndASwipeDeletesUntilUndo() throws Exception {
        // The remote-config default enables the feature; the wait below is for the app to copy
        // that value into its preferences.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("health_program_gh", true));
        Activity home = AppRun.logIn("0241234567").get();
        AppRun.waitUntil("the health program switched on", () -> Push.common().getBoolean("rc_health_program_value", false));
        // The timestamps arrive out of order (first, third, second), so the expected Clean water,
        // Malaria season, Eat fruit order proves sorting by time rather than by arrival.
        Push.deliver("RICH_HEALTH_NOTIFICATION", "[" + Push.healthItem("Eat fruit", "", "1700000000000") + ","
                + Push.healthItem("Clean water", "", "1700000200000") + "," + Push.healthItem("Malaria season", "", "1700000100000") + "]");
        AppRun.waitUntil("the items stored", () -> Push.rows("health_notification_list") == 3);

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The entry must be visible before the test taps it through the menu.
        assertTrue(drawer.getMenu().findItem(R.id.nav_health_program).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_health_program, 0);
        List<String> newestFirst = Arrays.asList("Clean water", "Malaria season", "Eat fruit");
        AppRun.waitUntil("the inbox", () -> home.findViewById(R.id.rv_health_program) != null
                && titles(home.findViewById(R.id.rv_health_program)).equals(newestFirst));

        RecyclerView list = home.findViewById(R.id.rv_health_program);
        swipeLeft(list, 0);
        // Swiping row 0 removes Clean water: the table drops to 2 rows and the list keeps only the
        // last two titles.
        AppRun.waitUntil("the item deleted", () -> Push.rows("health_notification_list") == 2
                && titles(list).equals(newestFirst.subList(1, 3)));
        assertTrue(AppRun.visibleTexts(home).contains("Clean water " + home.getString(R.string.health_program_removed_list_text)));
        // The snackbar's action undoes the delete, so the item returns to both the table and the
        // first place in the list.
        home.findViewById(R.id.snackbar_action).performClick();
        AppRun.waitUntil("the item restored", () -> Push.rows("health_notification_list") == 3 && titles(list).equals(newestFirst));
    }
}
