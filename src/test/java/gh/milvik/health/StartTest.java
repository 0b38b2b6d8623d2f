package gh.milvik.health;

import static org.junit.Assert.assertEquals;

import android.app.Activity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        AppRun.freshProcess();
    }

    @Test
    public void newUserGoesFromTheLauncherToLogin() throws Exception {
        ActivityController<? extends Activity> splash = AppRun.launch();
        AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
        ActivityController<? extends Activity> next = AppRun.follow();
        System.out.println(next.get().getClass().getName() + ": " + AppRun.visibleTexts(next.get()));
        assertEquals("gh.milvik.health.loginscreen.LoginActivity", next.get().getClass().getName());
    }
}
