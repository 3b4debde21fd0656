/*
 * The README's start command: Robolectric, as the host, starts the app through its launcher intent
 * against the quiz-server stand-in and prints each screen it reaches. Not shipped in the app.
 */
package com.zalralor.panjsetare.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        QuizServer server = QuizServer.start();
        try {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity activity = launch(intent);
            // Follow the screens the launcher hands on to, for up to 10 s.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null)
                    activity = launch(next);
                Thread.sleep(20);
            }
        } finally {
            server.shutdown();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen reached: " + screen.getSimpleName());
        return activity;
    }
}
