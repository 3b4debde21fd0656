/*
 * Tests the viewer sign-up form. Empty or wrong input must be refused with a toast before anything
 * is sent. A complete form must go to the server, after which the screen is rebuilt empty. submit
 * optionally fills one field, clicks submit and returns the latest toast. The refusal test
 * therefore fills the form one field at a time. The success test reads the recorded request body
 * and compares it to the expected JSON.
 */
package com.zalralor.panjsetare.ui.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
    private final QuizServer server = QuizServer.start();

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * The index passed to submit selects from this order: name, phone, national code, city.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_phone_number, R.id.et_national_code, R.id.ac_city};

    /** Types text into field i (if any), submits and returns the toast. */
    private static String submit(ViewerActivity a, int i, String text) {
        // A null text leaves every field unchanged, so each call submits whatever earlier calls
        // have already filled.
        if (text != null) ((TextView) a.findViewById(FIELDS[i])).setText(text);
        a.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesEachMissingFieldInOrderThenAnUnlistedCity() {
        ViewerActivity a = Robolectric.buildActivity(ViewerActivity.class).setup().get();
        // Each submit fills the field that the previous toast complained about, so the toasts
        // follow the form order: name, phone, national code, state, then gender.
        assertEquals("لطفا فیلد نام و نام خانوادگی را کامل کنید.", submit(a, 0, null));
        assertEquals("لطفا فیلد شماره همراه را کامل کنید.", submit(a, 0, "Ali Rad"));
        assertEquals("لطفا فیلد کدملی را کامل کنید.", submit(a, 1, "09121234567"));
        assertEquals("لطفا استان مورد نظر خود را انتخاب کنید.", submit(a, 2, "0012345678"));
        assertEquals("لطفا جنسیت خود را انتخاب کنید.", submit(a, 3, "Atlantis"));
        a.findViewById(R.id.rb_male).performClick();
        // "Atlantis" is not in the city list, so once a gender is chosen the city itself is
        // refused.
        assertEquals("لطفا نام شهر را به درستی انتخاب کنید.", submit(a, 0, null));
        // Refused forms never reach the server.
        assertEquals(0, server.web().getRequestCount());
    }

    @Test
    public void sendsACompleteFormAndResetsItOnSuccess() throws InterruptedException {
        // The sign-in sends requests of its own, which the loop below skips.
        TestSupport.signIn(server, "09120000001", "Ali", "Rad", 1);
        ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class).setup();
        ViewerActivity a = controller.get();
        String[] form = {"Sara Ahmadi", "09351234567", "0012345678", "اردبیل"}; // the third city listed
        for (int i = 0; i < 4; i++) ((TextView) a.findViewById(FIELDS[i])).setText(form[i]);
        a.findViewById(R.id.rb_female).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        TestSupport.idleUntil(() -> "ثبت نام با موفقیت انجام شد.".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest sent;
        // Skips requests until the signup_viewer one; if none arrives within 1 s, takeRequest
        // returns null and the loop throws.
        do sent = server.web().takeRequest(1, TimeUnit.SECONDS);
        while (!sent.getPath().endsWith("/signup_viewer/"));

        // Both sides are parsed, so key order and spacing do not matter; the phone goes from
        // 09351234567 to +989351234567, female is sent as gender 2, and the chosen city as state
        // 4.
        assertEquals(JsonParser.parseString("{\"gender\":2,\"full_name\":\"Sara Ahmadi\",\"state\":4,"
                + "\"phone\":\"+989351234567\",\"national_code\":\"0012345678\"}"), JsonParser.parseString(sent.getBody().readUtf8()));

        // The screen was recreated with an empty form.
        ViewerActivity b = controller.get();
        // Every field reads back empty after the success.
        for (int id : FIELDS) assertEquals("", ((TextView) b.findViewById(id)).getText().toString());
        // The gender choice is cleared as well.
        assertFalse(((RadioButton) b.findViewById(R.id.rb_female)).isChecked());

        // Leaving by back press is expected to open MainActivity, which is read from the
        // application's queue of started activities.
        b.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
