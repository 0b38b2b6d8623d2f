/*
 * Checks where the launcher's splash sends the user. It goes straight home when login_done is
 * stored, and to the update screen when the installed version code is too low. It goes nowhere,
 * with a network-error toast, when the server can't be reached or the device is offline. To make
 * the server unreachable, every Java connection is routed through a proxy on a port that was just
 * opened and closed, so nothing listens there. The old ProxySelector is put back in finally, so
 * later tests connect normally.
 */
package gh.milvik.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import gh.milvik.health.home.HomeActivity;

import lib.milvik.common.AppUpdateActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void loggedInCustomerGoesStraightHome() throws Exception {
        app.getSharedPreferences("milvik_bima_common_pref", 0).edit().putBoolean("login_done", true).commit();
        ActivityController<? extends Activity> splash = AppRun.launch();
        AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooOldVersionOpensTheUpdateScreen() throws Exception {
        // With the version code set to 0, the splash must open AppUpdateActivity rather than the
        // login screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(0);
        ActivityController<? extends Activity> splash = AppRun.launch();
        AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
        Activity update = AppRun.follow().get();
        assertEquals(AppUpdateActivity.class, update.getClass());
        assertEquals(app.getString(lib.milvik.R.string.app_update_title), AppRun.visibleTexts(update).get(0));
    }

    @Test
    public void offlineOrUnreachableServerShowsTheErrorAndCloses() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        int closedPort;
        // Port 0 asks the system for a free port; try-with-resources closes the socket at once,
        // leaving a port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Every connection goes through a proxy that no one answers: the server can't be reached.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", closedPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            assertShowsTheErrorAndCloses();
        } finally {
            ProxySelector.setDefault(before);
        }
        // The second case uses no proxy: with no active network, the splash must end the same way.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertShowsTheErrorAndCloses();
    }

    private void assertShowsTheErrorAndCloses() throws Exception {
        // Clears earlier toasts, so the latest toast checked comes from this launch.
        ShadowToast.reset();
        ActivityController<? extends Activity> splash = AppRun.launch();
        AppRun.waitUntil("the splash to close", () -> splash.get().isFinishing());
        assertEquals(app.getString(lib.milvik.R.string.network_error), ShadowToast.getTextOfLatestToast());
        // Null means the splash closed without starting any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
