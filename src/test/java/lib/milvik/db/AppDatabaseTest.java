/*
 * Opens the app's Room database over a file that already holds an unrelated table, then writes and
 * reads through two DAOs: a policy looked up by id, and topics filtered by language through
 * LiveData. DAO calls run on a single-thread executor and are awaited with get(), while the
 * LiveData result is delivered by idling the main looper. After each test, AppRun.freshProcess
 * runs and the executor shuts down.
 */
package lib.milvik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gh.milvik.health.AppRun;

import lib.milvik.db.entity.healthquestions.HQTopicEntity;
import lib.milvik.db.entity.userprofile.PolicyDetailsEntity;
import lib.milvik.utils.AppExecutors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * DAO calls go to this background thread because Room by default rejects queries on the main
     * thread, and the test itself runs on the main thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void closeDatabase() {
        AppRun.freshProcess();
        io.shutdown();
    }

    @Test
    public void tablesPassTheirSchemaCheckAndTwoDaosWriteAndReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A file that already holds a table makes Room check every table it creates against the
        // schema the app expects, so a column that differs fails here.
        File file = context.getDatabasePath(AppDatabase.DATABASE_NAME);
        // The databases directory may not exist yet in a fresh app, so it is created before the
        // file is opened.
        file.getParentFile().mkdirs();
        SQLiteDatabase existing = SQLiteDatabase.openOrCreateDatabase(file, null);
        existing.execSQL("CREATE TABLE earlier_data (x INTEGER)");
        // The raw handle is closed so Room is the only one with the file open.
        existing.close();

        AppDatabase db = AppDatabase.getInstance(context, AppExecutors.getInstance());

        PolicyDetailsEntity policy = new PolicyDetailsEntity();
        policy.setId(6);
        policy.setPolicyName("Doctor plan");
        policy.setPolicyPrice(12.5);
        policy.setStatus(1);
        policy.setHotlineNumber("0302000000");
        // get() blocks until the insert finishes, so the load that follows sees the row.
        io.submit(() -> db.policyDetailsDao().insertAll(Collections.singletonList(policy))).get();
        PolicyDetailsEntity back = io.submit(() -> db.policyDetailsDao().loadPolicy(6)).get();
        assertEquals("Doctor plan", back.getPolicyName());
        assertEquals(12.5, back.getPolicyPrice(), 0);
        assertEquals("0302000000", back.getHotlineNumber());
        // Loading an id with no row returns null rather than throwing.
        assertNull(io.submit(() -> db.policyDetailsDao().loadPolicy(7)).get());

        HQTopicEntity english = new HQTopicEntity(1, "Malaria");
        english.setLanguage("en");
        HQTopicEntity french = new HQTopicEntity(2, "Paludisme");
        french.setLanguage("fr");
        io.submit(() -> db.hqTopicDao().insertAll(Arrays.asList(english, french))).get();
        // The French row checks that the language filter leaves other languages out.
        LiveData<List<HQTopicEntity>> topics = db.hqTopicDao().loadTopicsForLanguage("en");
        List<List<HQTopicEntity>> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and each list the query emits is added to seen.
        topics.observeForever(seen::add);
        // The loop polls up to 200 times, 10 ms apart (about 2 seconds), and idles the main looper
        // each round so a posted value reaches the observer. It stops as soon as one list arrives.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first list emitted holds only the en row, Malaria.
        assertEquals(1, seen.get(0).size());
        assertEquals("Malaria", seen.get(0).get(0).getName());
    }
}
