/*
 * Drives the question screen against a stub quiz server through a full hand of twenty answers, a
 * timed-out question, a game that is not yet open, and refused starts. setUp pauses the
 * choreographer and signs in. tearDown hides the loading dialog, clears the static connection
 * listener, stops the server and unpauses. until advances the main looper one task at a time. The
 * helpers read an option button, the resource behind a background, the question counter and the
 * message of the latest showing dialog.
 */
package com.zalralor.panjsetare.ui.question;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.data.network.ConnectionReceiver;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.ui.splash.SplashActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * These are the option backgrounds the tests expect: yellow for a pick awaiting its result,
     * green for the right option, and red for a wrong pick.
     */
    private static final int YELLOW = R.drawable.select_answer_yellow, GREEN = R.drawable.select_answer_green,
            RED = R.drawable.select_answer_red;
    private QuizServer server;

    @Before
    public void setUp() {
        // Unpaused, the clock's 20 s spin animation would run to its end (moving the clock 20 s)
        // inside a single idle; paused, frames come only as the clock moves (see until).
        ShadowChoreographer.setPaused(true);
        server = QuizServer.start();
        TestSupport.signIn(server, "09121234567", "Ali", "Ahmadi", 1);
    }

    @After
    public void tearDown() {
        ActivityUtils.hideLoadingDialog();
        // The listener is a static field, so without this it would keep pointing at this test's
        // activity.
        ConnectionReceiver.connectionReceiverListener = null;
        server.shutdown();
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Runs main-looper tasks one at a time (so a state between two callbacks is seen) until the
     * condition holds; the clock moves 1 ms a step, about as fast as real time.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The condition is tested before each step, so a state that already holds returns at once.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); ) {
            assertTrue("condition not reached in 10 s", System.currentTimeMillis() < end);
            // An idle looper has nothing to run, so the thread sleeps to give network threads time
            // to post their replies.
            if (looper.isIdle()) Thread.sleep(1);
            else looper.runOneTask();
            // Moving the clock 1 ms per step releases delayed tasks and paused frames a little at
            // a time, never all at once.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    private static QuestionActivity start() {
        return Robolectric.buildActivity(QuestionActivity.class).setup().get();
    }

    private static android.widget.Button option(QuestionActivity a, int n) {
        // n counts from 1: option(a, 1) is btn_answer1, and any n outside 1..4 throws
        // ArrayIndexOutOfBoundsException.
        return a.findViewById(new int[] {R.id.btn_answer1, R.id.btn_answer2, R.id.btn_answer3, R.id.btn_answer4}[n - 1]);
    }

    private static int bg(android.view.View b) {
        return shadowOf(b.getBackground()).getCreatedFromResId();
    }

    private static String counter(QuestionActivity a) {
        return ((TextView) a.findViewById(R.id.tv_pb_questions)).getText().toString();
    }

    private static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when there is no dialog or it was dismissed, so callers' contains checks stay
        // false instead of throwing.
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : "";
    }

    private static void confirm() {
        // This needs an alert dialog to have been shown; otherwise getLatestAlertDialog returns
        // null and the call throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void handOfTwentyClicksEndsWithServerResult() throws Exception {
        QuestionActivity a = start();
        for (int k = 1; k <= 20; k++) {
            // The right option is k % 4 + 1 (k=1 gives 2, k=4 gives 1); when k is a multiple of 3
            // the pick moves to the next option, so k=3 has right 4 and pick 1.
            int n = k, right = k % 4 + 1, pick = k % 3 == 0 ? right % 4 + 1 : right;
            // Waits for this question's counter and for the options to become clickable again
            // after the last answer.
            until(() -> counter(a).equals(n + "/20") && option(a, 1).isClickable());
            assertEquals("Question " + k, ((TextView) a.findViewById(R.id.tv_question)).getText().toString());
            option(a, pick).performClick();
            // Only the first three answers are followed step by step: first the yellow pick with
            // all options locked, then the reveal.
            if (k <= 3) {
                assertEquals(YELLOW, bg(option(a, pick)));
                for (int i = 1; i <= 4; i++) assertFalse(option(a, i).isClickable());
                until(() -> bg(option(a, right)) == GREEN);
                assertEquals(pick == right ? GREEN : RED, bg(option(a, pick)));
            }
        }
        // every third pick was wrong
        until(() -> dialogText().contains("امتیاز: 14"));
        // Questions 3, 6, 9, 12, 15 and 18 were answered wrong, six in all, which leaves the 14
        // right ones counted in the score.
        assertTrue(dialogText().contains("پاسخ نادرست: 6"));
        confirm();
        // Confirming the result dialog is expected to start MainActivity.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timerPostsZeroAndConfirmedExitShowsHandResult() throws Exception {
        QuestionActivity a = start();
        until(() -> counter(a).equals("1/20"));
        // 22 s of looper time runs the 20 s clock to its end with some margin, so an unanswered
        // post moves the hand on to question 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        until(() -> counter(a).equals("2/20"));
        // Leaving by back press and confirming ends the hand, and the result counts the timed-out
        // question as unanswered with a score of 0.
        a.onBackPressed();
        confirm();
        until(() -> dialogText().contains("بدون پاسخ: 1"));
        assertTrue(dialogText().contains("امتیاز: 0"));
    }

    @Test
    public void closedGameWaitsThenStarts() throws Exception {
        server.gameOpen = false;
        // With the game closed and a start time of 2, the waiting dialog is expected to show that
        // 2.
        server.nextStartTime = 2;
        QuestionActivity a = start();
        until(() -> dialogText().contains("2"));
        AlertDialog waiting = ShadowAlertDialog.getLatestAlertDialog();
        server.gameOpen = true;
        // The game is reopened first, so when the 2 s wait runs out the waiting dialog closes and
        // question 1 loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(waiting.isShowing());
        until(() -> counter(a).equals("1/20"));
    }

    @Test
    public void startRefusedShowsCreditOrRestarts() throws Exception {
        // A refusal for credit shows a dialog, and confirming it finishes the screen.
        server.userState = "NotEnoughCredit";
        QuestionActivity a = start();
        until(() -> dialogText().contains("اعتبار"));
        confirm();
        until(a::isFinishing);
        // "UserExpired" (403), then an unknown token (401): both restart with the session cleared
        for (String state : new String[] {"UserExpired", null}) {
            server.userState = state;
            // With state null the server does not know this stored token, which gives the 401
            // case.
            if (state == null) PreferenceUtils.putString("UserModel", "{\"access_token\":\"stale\"}");
            QuestionActivity b = start();
            until(b::isFinishing);
            assertEquals(SplashActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
            // Reading back "" rather than the "?" default shows that the session value was
            // emptied.
            assertEquals("", PreferenceUtils.getString("UserModel", "?"));
        }
        // any other refusal, such as 404, only takes the loading dialog down
        TestSupport.answerAll(server, 404, "{\"detail\":\"Not found.\"}");
        start();
        // The dialog is captured right after start, which is the loading dialog, before the 404
        // reply arrives.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        until(() -> !loading.isShowing());
    }
}
