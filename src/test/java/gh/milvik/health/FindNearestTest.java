/*
 * Robolectric tests of the find-nearest screen. Location permissions and a simulated GPS fix are
 * set up before login, then the home screen's card opens a tabbed list of facilities. The first
 * test opens the top row's details, checks the dial and directions intents, and toggles the
 * favourite stored in the facility_favorites table. The second test overwrites the stored auth
 * token after login, so the facility fetch fails and a toast reports it. tearDown calls
 * AppRun.freshProcess after each test.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import lib.milvik.R;

@RunWith(RobolectricTestRunner.class)
public class FindNearestTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void facilitiesByDistanceThenDetailsWithCallDirectionsAndFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fix must be simulated before login so that the list can be ordered by distance from
        // it.
        LocationManager locations = allowLocation(app);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(5.5790);
        here.setLongitude(-0.1730);
        shadowOf(locations).simulateLocation(here);
        Activity home = AppRun.logIn("0241234567").get();
        AppRun.waitUntil("the profile", () -> AppRun.visibleTexts(home).contains("Hello Kwame!"));
        home.findViewById(R.id.findnearest_card).performClick();
        AppRun.waitUntil("the facilities", () -> AppRun.visibleTexts(home).contains("Cantonments Diagnostic Laboratory"));
        List<String> texts = AppRun.visibleTexts(home);
        // indexOf("Favourites") + 1 makes the last tab inclusive, since subList's end is
        // exclusive; texts outside the tab strip are ignored.
        assertEquals(Arrays.asList("All", "Hospitals", "Pharmacies", "Laboratories", "Ambulances", "Favourites"),
                texts.subList(texts.indexOf("All"), texts.indexOf("Favourites") + 1));
        // The pager's first child is taken as the All page.
        RecyclerView all = ((ViewPager) home.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.facilities_recycler_view);
        // Only the first three rows are compared, and the expected order is nearest first from the
        // simulated fix.
        assertEquals(Arrays.asList("Cantonments Diagnostic Laboratory", "Osu Community Pharmacy", "Ridge Hospital"),
                Rows.texts(all, R.id.list_detail_title).subList(0, 3));

        openDetails(home, all);
        texts = AppRun.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Contact No: 0302770022",
                "As a member you get up to 15% off at Cantonments Diagnostic Laboratory:", "15% off on 15% off laboratory tests")));
        home.findViewById(R.id.bbCallBimaAgent).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0302770022", call.getDataString());
        home.findViewById(R.id.bGetDirections).performClick();
        // The start point is the simulated fix, printed as a double: 5.5790 becomes 5.579.
        assertEquals("http://maps.google.com/maps?saddr=5.579,-0.173&daddr=5.5780,-0.1720", shadowOf(app).getNextStartedActivity().getDataString());
        home.findViewById(R.id.iv_fav_icon).performClick();
        // favourites() concatenates the stored ids, so "404" is what a single favourite with id
        // 404 yields.
        AppRun.waitUntil("the favourite", () -> favourites().equals("404"));

        // Left and opened again, the details show the facility as a favourite; a tap removes it.
        home.onBackPressed();
        // Waiting for the directions button to disappear confirms the details screen was left
        // before it is opened again.
        AppRun.waitUntil("the list", () -> home.findViewById(R.id.bGetDirections) == null);
        openDetails(home, all);
        ImageView heart = home.findViewById(R.id.iv_fav_icon);
        // The drawable's source resource shows whether the screen loaded the facility as a
        // favourite.
        AppRun.waitUntil("the red heart", () -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_add_favourite_red_36dp);
        heart.performClick();
        AppRun.waitUntil("no favourite", () -> favourites().isEmpty());
        home.onBackPressed();
        AppRun.waitUntil("the list", () -> home.findViewById(R.id.bGetDirections) == null);
    }

    /** The server refuses a session it no longer knows: the topics call is told as an error. */
    @Test
    public void refusedTopicsAreReportedAsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        allowLocation(app);
        Activity home = AppRun.logIn("0241234567").get();
        // The token is overwritten after login, and commit() writes it synchronously, so the next
        // server call carries the refused token.
        app.getSharedPreferences("milvik_bima_common_pref", 0).edit().putString("auth_token_pref", "expired").commit();
        home.findViewById(R.id.findnearest_card).performClick();
        AppRun.waitUntil("the error", () -> "Sorry error fetching data. Please try after sometime".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user allows the app to use the location, and has it switched on. */
    private static LocationManager allowLocation(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        return locations;
    }

    private static void openDetails(Activity home, RecyclerView list) throws InterruptedException {
        // Row 0 is the nearest facility, the one whose details the assertions expect.
        Rows.tap(list, 0);
        AppRun.waitUntil("the details", () -> AppRun.visibleTexts(home).contains("Directions"));
    }

    private static String favourites() {
        // An empty table yields the empty string, which the removal check relies on.
        return String.join("", AppRun.rows("SELECT id FROM facility_favorites"));
    }
}
