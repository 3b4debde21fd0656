/*
 * Before each test, a test user with gender 1 is signed up on a fresh QuizServer. MainActivity is
 * then opened to check the profile header from storage and then from the server, and menu and
 * drawer navigation. The tests also cover the retry and subscription alerts, double back to exit,
 * logout and both Irancell cancel outcomes. start() rebuilds the activity into main, which every
 * helper reads, so it must run before them. fetched() waits until the server's profile has
 * replaced the header.
 */
package com.zalralor.panjsetare.ui.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.leader.LeaderActivity;
import com.zalralor.panjsetare.ui.profile.ProfileActivity;
import com.zalralor.panjsetare.ui.question.QuestionActivity;
import com.zalralor.panjsetare.ui.rules.RulesActivity;
import com.zalralor.panjsetare.ui.splash.SplashActivity;
import com.zalralor.panjsetare.ui.viewer.ViewerActivity;
import com.zalralor.panjsetare.utils.PreferenceUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private QuizServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = QuizServer.start();
        // Main needs a stored session before it can fetch the profile.
        TestSupport.signIn(server, "09120000001", "Ali", "Rezaei", 1);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private MainActivity start() {
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int image() {
        // Identifies the mipmap the profile image was decoded from; for example, gender 2 expects
        // R.mipmap.girl.
        return shadowOf(((BitmapDrawable) ((ImageView) main.findViewById(R.id.img_profile)).getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private void fetched() {
        TestSupport.idleUntil(() -> text(R.id.name).equals("Ali Rezaei"));
    }

    private Intent click(View v) {
        v.performClick();
        // Returns null when the click starts nothing, which the gallery row check relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(View v, Class<?> screen, int type) {
        Intent next = click(v);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // -1 stands for an intent with no "type" extra.
        assertEquals(type, next.getIntExtra("type", -1));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The message of the alert on screen; null while none (or only the loading dialog) shows. */
    private static String alert() {
        AlertDialog d = dialog();
        // ProgressDialog extends AlertDialog, so the loading dialog has to be excluded explicitly.
        return d == null || d instanceof ProgressDialog || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    private void assertLoggedOut(Intent next, int flags) {
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Masking only requires these flags to be set; other flags may also be present.
        assertEquals(flags, next.getFlags() & flags);
        // Each key must read back as an empty string; an absent key would return the null default
        // and fail.
        for (String key : new String[] {"UserModel", "ProfileModel", "SplashModel"})
            assertEquals("", PreferenceUtils.getString(key, null));
    }

    @Test
    public void showsStoredThenFetchedProfile() {
        // This stored profile is what the header shows before any response: name Old Name, score
        // 7, gender 2.
        PreferenceUtils.putString("UserProfileModel", "{\"first_name\":\"Old\",\"last_name\":\"Name\",\"total_score_online\":7,\"gender\":2}");
        // The stand-in answers under its own lock: holding it keeps the fetched profile back.
        synchronized (server) {
            start();
            assertEquals("Old Name", text(R.id.name));
            // The stored score uses a different label layout from the fetched score checked below.
            assertEquals(":امتیاز7", text(R.id.tv_score));
            assertEquals(R.mipmap.girl, image());
        }
        fetched();
        // The fetched profile belongs to the newly signed-up user, whose score is 0.
        assertEquals("امتیاز    :    0", text(R.id.tv_score));
        assertFalse(dialog().isShowing()); // no VAS dialog, loading hidden
        // The fetched profile is now the stored one, shown with the boy image for gender 1.
        start();
        assertEquals("Ali Rezaei", text(R.id.name));
        assertEquals(R.mipmap.boy, image());
    }

    @Test
    public void menuAndDrawerOpenTheirScreens() {
        start();
        fetched();
        RecyclerView rows = main.findViewById(R.id.AM_Recycler);
        assertOpens(rows.findViewHolderForAdapterPosition(0).itemView, LeaderActivity.class, -1);
        assertOpens(rows.findViewHolderForAdapterPosition(1).itemView, RulesActivity.class, 1);
        // The first three rows open the leader screen, the rules screen with type 1, and the
        // viewer.
        assertOpens(rows.findViewHolderForAdapterPosition(2).itemView, ViewerActivity.class, -1);
        rows.scrollToPosition(3);
        // Row 3 may lie outside the laid-out area, so it is scrolled to and laid out before its
        // holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MainAdapter.ViewHolder gallery = (MainAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(3);
        assertEquals(main.getResources().getColor(R.color.gray), gallery.Txt.getCurrentTextColor());
        // The gallery row is greyed out, and clicking it starts nothing.
        assertNull(click(gallery.itemView));
        assertOpens(main.findViewById(R.id.btn_profile), ProfileActivity.class, -1);
        assertOpens(main.findViewById(R.id.btn_about), RulesActivity.class, 0);
        assertOpens(main.findViewById(R.id.btn_contact), RulesActivity.class, 2);
        assertOpens(main.findViewById(R.id.ll_start_game), QuestionActivity.class, -1);
    }

    @Test
    public void failedProfileRetriesUntilVasDialog() {
        String failed = "دریافت اطلاعات کاربر انجام نشد.";
        // A 500 on the profile request makes the screen show the failure alert.
        server.profileStatus = 500;
        start();
        TestSupport.idleUntil(() -> failed.equals(alert()));
        // Retry against a closed port: the request fails and the dialog comes again.
        String api = System.getProperty("panjsetare.api_url");
        // The API address points at a refused port for one retry only and is restored afterwards,
        // so the next retry reaches the server.
        System.setProperty("panjsetare.api_url", "http://127.0.0.1:1/api/v1/");
        AlertDialog first = dialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A different dialog object must appear, showing that the failed retry produced a fresh
        // alert.
        TestSupport.idleUntil(() -> dialog() != first && failed.equals(alert()));
        System.setProperty("panjsetare.api_url", api);
        server.profileStatus = 200;
        // The profile now succeeds but the subscription is not verified, so the screen ends on the
        // subscription alert.
        server.vasVerified = false;
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        fetched();
        assertEquals("اشتراک شما فعال نیست.", alert());
    }

    @Test
    public void backTwiceWithinThreeSecondsCloses() {
        start();
        main.onBackPressed();
        assertEquals("جهت خروج بار دیگر بازگشت را لمس کنید", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The first back shows the hint toast. After 3 seconds that window has passed, so the next
        // back only re-arms it, and a back right after it closes the screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsSessionAndStartsLauncher() {
        PreferenceUtils.putString("ProfileModel", "x");
        // These keys are given values so that logout can be seen to clear them.
        PreferenceUtils.putString("SplashModel", "x");
        start();
        assertLoggedOut(click(main.findViewById(R.id.btn_exit)), Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void cancel(String token) {
        PreferenceUtils.putInt("SIM", 1);
        // SIM 1 with a stored token marks an Irancell user, whose main screen hides exit and shows
        // the cancel button.
        PreferenceUtils.putString("Token", token);
        start();
        fetched();
        assertEquals(View.GONE, main.findViewById(R.id.btn_exit).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_irancell).getVisibility());
        main.findViewById(R.id.btn_irancell).performClick();
        // The click shows a dialog, which both cancel tests later expect to be closed once the
        // server answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelOfUnpaidTokenRestarts() {
        // This token was never registered as paid. The cancel ends in a toast, a closed dialog, a
        // finishing activity and a splash start with NEW_TASK and CLEAR_TASK.
        cancel("unpaid");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("اشتراک شما غیر فعال شده است لطفا مراحل ثبت نام را دوباره انجام دهید.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.isFinishing());
        assertLoggedOut(shadowOf(main).getNextStartedActivity(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void cancelOfPaidTokenLogsOut() {
        // Registering the token as paid makes the cancel succeed, and the logout that follows uses
        // CLEAR_TOP, like the exit button.
        server.registerPaidToken("paid-1");
        cancel("paid-1");
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("لغو اشتراک با موفقیت انجام شد.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertLoggedOut(shadowOf(main).getNextStartedActivity(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
