/*
 * Runs LoginActivity through its steps, phone number, SMS code and profile form, against a fresh
 * QuizServer per test. An Irancell path additionally needs a CharkhoneSdkApp purchase before any
 * server call. Helpers type into fields, press the single submit button and idle the main looper
 * until the layout of the next step is visible. startedOnce() waits for exactly one MainActivity
 * start and a finishing login screen. tearDown resets the purchase and the loading dialog through
 * static calls so neither carries into the next test.
 */
package com.zalralor.panjsetare.ui.login;

import static com.zalralor.panjsetare.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;

import net.melsafen.jhub.CharkhoneSdkApp;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SKU = "PANJSETARE_MONTHLY_SUBSCRIBE";
    private QuizServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = QuizServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CharkhoneSdkApp.setPurchase(SKU, null);
        ActivityUtils.hideLoadingDialog();
        server.shutdown();
    }

    private View view(int id) { return activity.findViewById(id); }

    private String text(int id) { return ((TextView) view(id)).getText().toString(); }

    private boolean shown(int id) { return view(id).getVisibility() == View.VISIBLE; }

    private void type(int id, String s) { ((EditText) view(id)).setText(s); }

    private void submit() { view(R.id.btn_submit).performClick(); }

    private void submitPhone(String phone, int step) {
        type(R.id.et_phone_number, phone);
        submit();
        // step is the layout expected next, which is the phone layout itself when the request is
        // meant to fail.
        idleUntil(() -> shown(step));
    }

    private void typeCode(String code) {
        int[] ids = {R.id.et_number1, R.id.et_number2, R.id.et_number3, R.id.et_number4};
        // code must have at least four characters; for example, "1234" puts 1, 2, 3 and 4 into
        // et_number1 to et_number4.
        for (int i = 0; i < 4; i++) type(ids[i], code.substring(i, i + 1));
    }

    private Intent startedOnce() {
        // peek leaves the intent queued so that the get below returns it; a second get must then
        // be null, which proves only one start.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen must finish itself after starting main.
        assertTrue(activity.isFinishing());
        return intent;
    }

    /** The body of the first request the server got as "METHOD path". */
    private JsonObject body(String request) throws InterruptedException {
        RecordedRequest r;
        do r = server.web().takeRequest(1, TimeUnit.SECONDS);
        while (!request.equals(r.getMethod() + " " + r.getPath()));
        return JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void mciSignUpGoesFromNumberToCodeToProfileToMain() throws InterruptedException {
        PreferenceUtils.putInt("SIM", 1); // left by an earlier Irancell user
        submitPhone("09121234567", R.id.ll_sms_verification);
        // The change-number button on the code step shows the number just submitted.
        assertTrue(text(R.id.btn_change_number).contains("09121234567"));
        typeCode(server.lastCode("09121234567"));
        submit();
        idleUntil(() -> shown(R.id.ll_user));
        // The request count is taken here so the form checks below can be shown to send nothing.
        int requests = server.web().getRequestCount();

        submit();
        String noName = text(R.id.tv_error);
        // Submitting with empty names shows an error.
        assertFalse(noName.isEmpty());
        type(R.id.et_first_name, "Sara");
        type(R.id.et_last_name, "Ahmadi");
        submit();
        // With names filled in but no gender chosen, a different error appears.
        assertNotEquals(noName, text(R.id.tv_error));
        assertFalse(text(R.id.tv_error).isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any queued request run, so an unchanged count proves validation
        // stopped before the network.
        assertEquals(requests, server.web().getRequestCount());

        view(R.id.rb_female).performClick();
        // Choosing a gender hides the radio group.
        assertFalse(shown(R.id.ll_rb));
        submit();
        // Main is built from the captured intent, so it starts exactly as login started it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startedOnce()).setup().get();
        // The SIM value left at 1 must not make main treat this user as Irancell: exit is shown
        // and the Irancell button is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_exit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_irancell).getVisibility());
        JsonObject profile = body("POST /api/v1/user/profile/");
        // The profile post carries female as gender 2 and the typed names.
        assertEquals(2, profile.get("gender").getAsInt());
        assertEquals("Sara", profile.get("first_name").getAsString());
        assertEquals("Ahmadi", profile.get("last_name").getAsString());
    }

    @Test
    public void phoneStepRejectsEmptyAndInvalidNumbersAndReportsNoConnection() {
        submit();
        String empty = text(R.id.tv_error);
        assertFalse(empty.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // An empty number shows an error and, even after idling, sends no request.
        assertEquals(0, server.web().getRequestCount());

        type(R.id.et_phone_number, "0912");
        submit();
        idleUntil(() -> !text(R.id.tv_error).equals(empty));
        assertFalse(text(R.id.tv_error).isEmpty());
        // A four-digit number must change the error text while the screen stays on the phone step.
        assertTrue(shown(R.id.ll_phone_number));

        // Nothing listens on port 1 of the loopback address, so the connection is refused and the
        // request fails without an HTTP status.
        System.setProperty("panjsetare.api_url", "http://127.0.0.1:1/api/v1/");
        submitPhone("09121234567", R.id.ll_phone_number);
        // ProgressDialog is also an AlertDialog, so the wait skips the loading dialog and ends at
        // the error dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void codeStepNeedsFourDigitsRejectsAWrongCodeAndRepeatNumberMustWait() {
        submitPhone("09121234567", R.id.ll_sms_verification);
        View submit = view(R.id.btn_submit);
        // Submit stays unclickable until all four digit fields hold a digit.
        assertFalse(submit.isClickable());
        type(R.id.et_number1, "1");
        // Typing a digit moves focus to the next field.
        assertTrue(view(R.id.et_number2).isFocused());
        type(R.id.et_number2, "2");
        type(R.id.et_number3, "3");
        assertFalse(submit.isClickable());
        String code = server.lastCode("09121234567");
        // The code typed is chosen to differ from the real one.
        typeCode(code.equals("1234") ? "4321" : "1234");
        assertTrue(submit.isClickable());
        submit();
        idleUntil(() -> !text(R.id.tv_error).isEmpty());
        // A wrong code shows an error and keeps the code step on screen.
        assertTrue(shown(R.id.ll_sms_verification));

        view(R.id.btn_change_number).performClick();
        assertTrue(shown(R.id.ll_phone_number));
        // Resubmitting the same number inside the throttle window shows an error and starts a
        // countdown.
        submit();
        idleUntil(() -> !text(R.id.tv_timer).isEmpty());
        assertFalse(text(R.id.tv_error).isEmpty());
        int left = Integer.parseInt(text(R.id.tv_timer));
        // Little time has passed since the first sign-up, so more than 50 of the 60 seconds should
        // remain.
        assertTrue(left > 50 && left <= 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The countdown drops by one per second; for example, 58 becomes 48 after 10 idle seconds.
        assertEquals(String.valueOf(left - 10), text(R.id.tv_timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 more seconds the countdown has ended, and both the timer and the error are
        // cleared.
        assertEquals("", text(R.id.tv_timer) + text(R.id.tv_error));

        // A 429 whose detail gives no wait only takes the loading dialog down
        TestSupport.answerAll(server, 429, "{\"detail\":\"Request was throttled.\"}");
        submit();
        // Taken right after submit, the latest dialog is the loading dialog for this request.
        ProgressDialog loading = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> !loading.isShowing());
        // Its closing marks the 429 as handled, and neither a timer nor an error text appears.
        assertEquals("", text(R.id.tv_timer) + text(R.id.tv_error));
    }

    @Test
    public void irancellNumberNeedsAPurchaseThenConfirmsWithItsToken() throws InterruptedException {
        type(R.id.et_phone_number, "09351234567");
        submit();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(text(R.id.tv_error).isEmpty());
        // An Irancell number with no purchase shows an error before any request is sent.
        assertEquals(0, server.web().getRequestCount());

        CharkhoneSdkApp.setPurchase(SKU, "purchase-token-1");
        // The SDK now reports a purchase with this token, and the server accepts the token as
        // paid.
        server.registerPaidToken("purchase-token-1");
        submit();
        idleUntil(() -> shown(R.id.ll_user));
        // The Irancell path stores SIM 1 and the purchase token.
        assertEquals(1, PreferenceUtils.getInt("SIM", 0));
        assertEquals("purchase-token-1", PreferenceUtils.getString("Token", ""));
        JsonObject confirm = body("POST /api/v1/user/irancell/confirm/");
        assertEquals("purchase-token-1", confirm.get("token").getAsString());
        // The Irancell confirm request carries the purchase token and the typed phone.
        assertEquals("09351234567", confirm.get("phone").getAsString());
    }

    @Test
    public void returningUserLoadsProfileAndOpensMainOnce() {
        submitPhone("09121234567", R.id.ll_sms_verification);
        // The server throttles a second registration within a minute, so the profile is made
        // while the screen waits for the code; its confirm then reports the profile as verified.
        TestSupport.signIn(server, "09121234567", "Reza", "Karimi", 1);
        typeCode(server.lastCode("09121234567"));
        submit();
        // Confirming a user who already has a profile skips the profile form and starts main
        // exactly once.
        startedOnce();
        // The profile loaded from the server is stored under ProfileModel.
        assertTrue(PreferenceUtils.getString("ProfileModel", "").contains("Reza"));
    }
}
