/*
 * Tests where the splash screen leads, using a stub server. launch resolves the launcher entry
 * from the manifest and builds that activity. It checks that this is SplashActivity running under
 * PanjsetareApp, waits until it finishes, and makes sure the loading dialog has closed. It then
 * returns the intent it started. Without a session the splash is expected to lead to the intro,
 * and after a sign-in to the main screen. With the server down it is expected to stay and show a
 * connection dialog.
 */
package com.zalralor.panjsetare.ui.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.zalralor.panjsetare.PanjsetareApp;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.intro.IntroActivity;
import com.zalralor.panjsetare.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private QuizServer server;

    @Before
    public void setUp() { server = QuizServer.start(); }

    @After
    public void tearDown() { server.shutdown(); }

    /** Starts the manifest's launcher; returns the screen it goes on to. */
    @SuppressWarnings("unchecked")
    private Intent launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent rather than a literal, so the test
        // also covers the launcher declaration; this cast is why the method suppresses unchecked
        // warnings.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(cls, launcher).setup().get();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.getApplication() instanceof PanjsetareApp);
        // The splash finishes only after its asynchronous checks complete, so the looper is idled
        // until then.
        TestSupport.idleUntil(splash::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is gone
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherWithoutSessionReachesIntro() throws Exception {
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void launcherWithSessionReachesMain() throws Exception {
        // A stored session changes the destination from IntroActivity to MainActivity.
        TestSupport.signIn(server, "09120000001", "Ali", "Rezaei", 1);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void lostConnectionShowsConnectionDialog() {
        // Stopping the server first makes the splash's request fail.
        server.shutdown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the loading dialog is an AlertDialog too: wait for the one after it
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected dialog is showing and its message begins with the connection text.
        assertTrue(dialog.isShowing() && shadowOf(dialog).getMessage().toString().startsWith("ارتباط با سرور"));
        // After the failure the splash neither finishes nor starts another screen.
        assertTrue(!splash.isFinishing() && shadowOf(splash).getNextStartedActivity() == null);
    }
}
