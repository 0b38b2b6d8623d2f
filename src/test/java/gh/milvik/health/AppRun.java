package gh.milvik.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import gh.milvik.health.utils.DataWiperService;

import lib.milvik.db.AppDatabase;
import lib.milvik.authentication.customauth.CustomAuthFragment;
import lib.milvik.findnearest.fnfacilitydetails.FNDetailsFragment;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.utils.UtilServices;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.ApiServer;

/**
 * Runs the app as Android would under Robolectric: the manifest's launcher activity, each activity
 * it starts, against the stand-in API server on the port of the app's api_base_url setting.
 */
public final class AppRun {
    private static ApiServer server;
    private static Application providersStartedFor;

    private AppRun() {
    }

    /** The stand-in server, started once for the whole run on the port the app's setting names. */
    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            Application app = RuntimeEnvironment.getApplication();
            server = ApiServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        }
        return server;
    }

    /**
     * What a new process starts with, where earlier tests in this JVM left statics behind: no
     * database, remote config as it starts, and none of what libraries keep for the first Application
     * they saw (lifecycle's view-model factory, the local broadcast manager, androidx.startup's
     * initialisers and WorkManager, Firebase and messaging's stores, the screens kept as one
     * instance).
     * Every app test calls it after it runs.
     */
    public static void freshProcess() {
        if (AppDatabase.sInstance != null) AppDatabase.sInstance.close();
        AppDatabase.sInstance = null;
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(FNTopicFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(FNDetailsFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(CustomAuthFragment.class, "frag", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(FirebaseMessaging.class, "store", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppRun.class.getClassLoader(),
                "com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs the intent services the app asked Android to start (bound ones are already running). */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> cls = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
            if (cls == null || !IntentService.class.isAssignableFrom(cls)) continue;
            Robolectric.buildService(cls.asSubclass(IntentService.class), next).create().startCommand(0, 1);
        }
    }

    /**
     * What Android does when the app's process starts and Robolectric leaves out: it creates the
     * content providers the manifest declares (the libraries' initialisers among them).
     */
    public static void startProcess() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        if (app == providersStartedFor) return;
        providersStartedFor = app;
        // As on a device, the app runs in its default process, named after the package.
        app.getApplicationInfo().processName = app.getPackageName();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // Binding creates the service and hands its binder over, as Android does for the two
        // services the home screen binds.
        for (Class<? extends Service> bound : Arrays.asList(UtilServices.class, DataWiperService.class)) {
            Intent intent = new Intent(app, bound);
            Service service = Robolectric.buildService(bound, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, bound), service.onBind(intent));
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity in a started process. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        startProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main.setClassName(app, launcher.getName())).setup();
    }

    /**
     * A registered customer's first run: launcher, language, number, the code the server sent,
     * the introduction skipped. Returns the home screen.
     */
    public static ActivityController<? extends Activity> logIn(String msisdn) throws Exception {
        Activity login = LoginSteps.toCodeScreen(0, msisdn);
        CheckBox terms = login.findViewById(lib.milvik.R.id.cbTermsOfUse);
        if (!terms.isChecked()) terms.performClick();
        LoginSteps.enterCode(login, server().lastOtp(msisdn));
        waitUntil("the login to finish", login::isFinishing);
        Activity intro = follow().get();
        intro.findViewById(lib.milvik.R.id.b_intro_skip).performClick();
        return follow();
    }

    /** The first column of each row the query gives, from the app's database. */
    public static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = AppDatabase.sInstance.getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        return rows;
    }

    /** Starts the job the app scheduled under the id, as JobScheduler would. */
    public static void runJob(int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(id);
        Class<? extends JobService> cls = Class.forName(job.getService().getClassName()).asSubclass(JobService.class);
        Robolectric.buildService(cls).create().get()
                .onStartJob(new JobParameters(null, null, id, job.getExtras(), null, null, 0, false, false, false, null, null, null));
    }

    /** Starts the activity that the app asked Android to start last, as Android would. */
    public static ActivityController<? extends Activity> follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity was started");
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup();
    }

    /**
     * Runs the main looper and waits (background work included) until the condition holds. Each
     * turn runs what is due now, then moves the looper's clock on 100 ms so that delayed posts run
     * too; the condition is checked after both, so what shows only for a while is seen.
     */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts a user sees on the activity's screen, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
