/*
 * Checks that the drawer's About-us entry and the plan screen's two policy buttons each start the
 * web page activity on a URL under the stored base address, and that the server answers that URL
 * with the expected text. The test then removes the base address and expects a toast and no
 * started activity. assertShows combines both checks for the activity started last.
 */
package gh.milvik.health.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import gh.milvik.health.AppRun;
import gh.milvik.health.R;
import lib.milvik.common.WebviewActivity;
import lib.milvik.mypolicy.MyPolicyFragment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void aboutUsAndPolicyPagesOpenTheServedPagesInTheWebview() throws Exception {
        HomeActivity home = HomeRun.home("0241234567");
        // Every page URL is the base address from the common preferences followed by "2/en/", so
        // the about page is expected at that base plus "2/en/about.html".
        String pages = HomeRun.common().getString("base_url_pref", null) + "2/en/";
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertShows(pages + "about.html", "About us");

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_plan, 0);
        HomeRun.shows(home, MyPolicyFragment.class);
        View plan = home.getCurrentFragment().getView();
        RecyclerView doctorPlans = plan.findViewById(lib.milvik.R.id.rvBimaDoctorPoliciesList);
        // The plan list fills asynchronously, so the test polls until the first row's holder
        // exists before clicking its button.
        AppRun.waitUntil("the plans", () -> doctorPlans.findViewHolderForAdapterPosition(0) != null);
        doctorPlans.findViewHolderForAdapterPosition(0).itemView.findViewById(lib.milvik.R.id.btn_about_policy).performClick();
        assertShows(pages + "6.html", "Doctor plan");
        plan.findViewById(lib.milvik.R.id.btn_all_policies).performClick();
        assertShows(pages + "all.html", "Life cover");

        // commit writes synchronously, so the base address is gone before the next tap is handled.
        HomeRun.common().edit().remove("base_url_pref").commit();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertEquals(home.getString(R.string.webview_unable_to_open), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
    }

    /** The web page activity started last loads the URL, and the server serves a page there. */
    private static void assertShows(String url, String text) throws Exception {
        Activity web = AppRun.follow().get();
        assertTrue(web instanceof WebviewActivity);
        // The shadow WebView records the last URL loaded, so equality here proves the activity
        // loaded exactly this address.
        assertEquals(url, shadowOf((WebView) web.findViewById(lib.milvik.R.id.webview)).getLastLoadedUrl());
        // A real HTTP request checks the server side of the same URL; any status other than 200
        // fails before the body is read.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (Scanner in = new Scanner(page.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; passing html as the message prints the page when the text is
            // missing.
            String html = in.useDelimiter("\\A").next();
            assertTrue(html, html.contains(text));
        }
    }
}
