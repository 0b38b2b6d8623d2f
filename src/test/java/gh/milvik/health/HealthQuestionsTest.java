/*
 * Drives the health section as a logged-in user does, using AppRun to log in and Rows to read and
 * tap lists: the health card opens a topic list, and a tapped topic opens its questions under the
 * topic's title. The second test swaps the saved session token in shared preferences so that the
 * server refuses one request. It then restores the token so the retry succeeds, and breaks it
 * again before the questions load. The order of these writes decides which screen fails.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import lib.milvik.R;

@RunWith(RobolectricTestRunner.class)
public class HealthQuestionsTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void topicsThenOneTopicsQuestionsAndAnswers() throws Exception {
        Activity home = AppRun.logIn("0241234567").get();
        home.findViewById(R.id.health_card).performClick();
        RecyclerView topics = openTopics(home);
        assertEquals(Arrays.asList("Healthy Eating", "Malaria", "Pregnancy Care"), Rows.texts(topics, R.id.tvTopic));
        // Position 1 is the second row, "Malaria" in the list asserted above, whose questions the
        // next wait looks for.
        Rows.tap(topics, 1);
        AppRun.waitUntil("the questions", () -> AppRun.visibleTexts(home).contains("How can I prevent malaria?"));
        assertEquals("Malaria", ((AppCompatActivity) home).getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("What are the signs of malaria?", "How can I prevent malaria?"),
                Rows.texts(home.findViewById(R.id.rvHealthQuestionsDetails), R.id.popularQuestion));
        assertEquals(View.GONE, home.findViewById(R.id.rl_server_error).getVisibility());
    }

    /** The server refuses a session it no longer knows: both screens show their error, not success. */
    @Test
    public void serverErrorsShowTheErrorScreens() throws Exception {
        Activity home = AppRun.logIn("0241234567").get();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("milvik_bima_common_pref", 0);
        // Kept so it can be put back before the retry; the topic request must then succeed for the
        // list to appear.
        String session = prefs.getString("auth_token_pref", null);
        prefs.edit().putString("auth_token_pref", "expired").commit();
        home.findViewById(R.id.health_card).performClick();
        AppRun.waitUntil("the topics' error screen", () -> home.findViewById(R.id.server_error) != null
                && home.findViewById(R.id.server_error).getVisibility() == View.VISIBLE);

        prefs.edit().putString("auth_token_pref", session).commit();
        home.findViewById(R.id.server_error_retry_button).performClick();
        RecyclerView topics = openTopics(home);
        assertEquals(View.GONE, home.findViewById(R.id.server_error).getVisibility());
        // Broken again only after the topics have loaded, so the questions request meets the
        // refusal and the topics request does not.
        prefs.edit().putString("auth_token_pref", "expired").commit();
        Rows.tap(topics, 1);
        AppRun.waitUntil("the questions' error screen", () -> home.findViewById(R.id.rl_server_error) != null
                && home.findViewById(R.id.rl_server_error).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView openTopics(Activity home) throws InterruptedException {
        // Waiting for "Malaria" on screen means the topics have arrived before the list is handed
        // back for reading or tapping.
        AppRun.waitUntil("the topics", () -> AppRun.visibleTexts(home).contains("Malaria"));
        return home.findViewById(R.id.hq_recycler_view);
    }
}
