/*
 * Checks with Robolectric that the profile screen fills its name, score, answer counts, phone and
 * gender fields and its picture, using a stub quiz server. One test stores a profile JSON in
 * preferences first and expects it shown with no server request. The other test opens the screen
 * while the server is down, restarts the server, signs in, clicks the retry button, then waits for
 * the fetched profile. assertShown reads eight text views in a fixed order and the image's source
 * resource.
 */
package com.zalralor.panjsetare.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
     * shuts it down.
     */
    private QuizServer server = QuizServer.start();

    @After
    public void tearDown() {
        server.shutdown();
    }

    private static View open() {
        // setup() runs the activity up to resumed; the content root is returned so assertShown can
        // find the views.
        return Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(android.R.id.content);
    }

    /** Name, score, correct, incorrect, unanswered, full name, phone, gender; then the image. */
    private static void assertShown(View s, String expected, int image) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.tv_name, R.id.tv_score, R.id.tv_correct_answer, R.id.tv_incorrect_answer,
                R.id.tv_Unanswer, R.id.tv_fullname, R.id.tv_phone_number, R.id.tv_gender})
            shown.append(((TextView) s.findViewById(id)).getText()).append('|');
        assertEquals(expected, shown.toString());
        // The image is checked by the resource the drawable was created from, not by its pixels.
        assertEquals(image, shadowOf(((ImageView) s.findViewById(R.id.img_profile)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheStoredProfileWithoutARequest() {
        PreferenceUtils.putString("UserProfileModel", "{\"phone\":\"09121112233\",\"total_score_online\":7,"
                + "\"total_correct_answer_online\":5,\"total_incorrect_answer_online\":3,"
                + "\"total_unanswered_online\":2,\"first_name\":\"Ali\",\"last_name\":\"Rad\",\"gender\":1}");
        // Gender 1 is expected to give the boy image.
        assertShown(open(), "Ali Rad|7|5|3|2|Ali Rad|09121112233|مرد|", R.mipmap.boy);
        // No request at all proves the stored JSON was used instead of a fetch.
        assertEquals(0, server.web().getRequestCount());
    }

    @Test
    public void fetchesTheProfileWhenNoneIsStoredRetryingAFailedRequest() {
        // With the server down, the first profile load fails, and the positive button of the
        // dialog that follows is kept to retry later.
        server.shutdown();
        View s = open();
        View retry = TestSupport.positiveButton();

        server = QuizServer.start();
        TestSupport.signIn(server, "09124445566", "Mina", "Kazemi", 2);
        retry.performClick();
        // The retried request runs asynchronously, so the test waits until the name view has text.
        TestSupport.idleUntil(() -> ((TextView) s.findViewById(R.id.tv_name)).length() > 0);
        // A fresh sign-in has all four counts at 0, and gender 2 gives the girl image.
        assertShown(s, "Mina Kazemi|0|0|0|0|Mina Kazemi|09124445566|زن|", R.mipmap.girl);
    }
}
