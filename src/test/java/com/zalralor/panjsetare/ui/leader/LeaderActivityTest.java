/*
 * Opens LeaderActivity against a QuizServer whose week list can be rewritten on its way out. It
 * checks which week the screen opens on, the header, arrow visibility, row order and colours, and
 * retry after a failed request. state() packs the header into one string ending with both arrow
 * visibilities as digits, so a whole screen state fits in one assertion. Users are signed in
 * before open() so that the server has members to rank.
 */
package com.zalralor.panjsetare.ui.leader;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.utils.PreferenceUtils;

import java.util.function.UnaryOperator;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderActivityTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so every test gets its own server;
     * the retry test replaces it with another.
     */
    private QuizServer server = QuizServer.start();

    @After
    public void tearDown() {
        server.shutdown();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Week, the user's name, rank and score, then the back and forward arrows (0 shown, 4 hidden). */
    private static String state(View s) {
        // For example, "Week 3 Ali Rad 3 0 04" is week name, user name, rank 3, score 0, back
        // arrow visible and forward arrow invisible.
        return text(s, R.id.tv_week_name) + " " + text(s, R.id.tv_user_name) + " " + text(s, R.id.tv_rank) + " " + text(s, R.id.tv_score) + " "
                + s.findViewById(R.id.btn_back_week).getVisibility() + s.findViewById(R.id.btn_forward_week).getVisibility();
    }

    private static View open() {
        // As the login flow stores the profile.
        PreferenceUtils.putString("ProfileModel", "{\"first_name\":\"Ali\",\"last_name\":\"Rad\",\"gender\":\"1\"}");
        // The content root is returned so that callers can find views without keeping the
        // activity.
        return Robolectric.buildActivity(LeaderActivity.class).setup().get().findViewById(android.R.id.content);
    }

    /** From now on the server's list of weeks is passed through edit before it is sent. */
    private void editWeeks(UnaryOperator<JsonArray> edit) {
        // The existing dispatcher is kept and wrapped, so the server's own logic still builds each
        // response and only the body is rewritten.
        Dispatcher real = server.web().getDispatcher();
        server.web().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = real.dispatch(request);
                // Every body is parsed as a JSON array, so this wrapper only suits responses that
                // are the week list; reading the body consumes it, which is why it is replaced
                // with the edited text.
                return response.setBody(edit.apply(JsonParser.parseString(response.getBody().readUtf8()).getAsJsonArray()).toString());
            }
        });
    }

    @Test
    public void opensOnTheEnabledWeekSortedByRankAndStepsBetweenWeeks() {
        // Four members this week, ranked by phone; the caller (signed in last) is third. Members
        // arrive reversed, so the screen has to sort them.
        for (String n : new String[] {"1", "2", "4", "3"}) TestSupport.signIn(server, "0912000000" + n, "U" + n, "L", 1);
        // Reversing each week's members delivers them in reverse order, so the screen must sort
        // them itself.
        editWeeks(weeks -> {
            for (JsonElement week : weeks) {
                JsonArray members = week.getAsJsonObject().getAsJsonArray("members"), reversed = new JsonArray();
                for (int i = members.size() - 1; i >= 0; i--) reversed.add(members.get(i));
                week.getAsJsonObject().add("members", reversed);
            }
            return weeks;
        });
        View s = open();
        ListView list = s.findViewById(R.id.list_view);
        // The list adapter is set only once the weeks arrive, so its presence marks the screen as
        // loaded.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // The screen opens on week 3 with the forward arrow hidden, as no later week is shown.
        assertEquals("Week 3 Ali Rad 3 0 04", state(s));
        String[] colours = {"#FBE3AC", "#E4E4E4", "#FBD8AC", "#FFFFFF"};
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals((i + 1) + " U" + (i + 1) + " L", text(row, R.id.tv_rank) + " " + text(row, R.id.tv_name));
            // Rows must come out in rank order U1 to U4, and the score colour follows the row
            // position: three distinct colours, then white for the fourth row.
            assertEquals(Color.parseColor(colours[i]), ((TextView) row.findViewById(R.id.tv_score)).getCurrentTextColor());
        }

        // Week 2 has no members and is dropped: back lands on week 1, the first.
        s.findViewById(R.id.btn_back_week).performClick();
        // On week 1 the caller has rank 0, and the arrows swap to "40": back hidden, forward
        // visible.
        assertEquals("Week 1 Ali Rad 0 0 40", state(s));
        // Week 1's first row is a member the server already holds, not one of the users signed in
        // by this test.
        assertEquals("Sara Ahmadi", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
        s.findViewById(R.id.btn_forward_week).performClick();
        // Forward from week 1 skips the dropped week 2 and restores the week 3 header unchanged.
        assertEquals("Week 3 Ali Rad 3 0 04", state(s));
    }

    @Test
    public void aSingleWeekNotEnabledHidesBothArrows() {
        TestSupport.signIn(server, "09120000001", "Ali", "Rad", 1);
        // Keeping only the last week and disabling it leaves one week and no enabled week, so
        // there is nowhere to step.
        editWeeks(weeks -> {
            JsonArray last = new JsonArray();
            last.add(weeks.get(weeks.size() - 1));
            last.get(0).getAsJsonObject().addProperty("is_enabled", false);
            return last;
        });
        View s = open();
        // A rank of "1" marks the response as handled; the empty week name makes the state string
        // start with a space.
        TestSupport.idleUntil(() -> text(s, R.id.tv_rank).equals("1"));
        assertEquals(" Ali Rad 1 0 44", state(s));
    }

    @Test
    public void aFailedRequestOffersARetryThatRequestsAgain() {
        // With the server down, the first request fails and the screen offers its retry dialog.
        server.shutdown();
        View s = open();
        // The retry button is kept so it can be clicked once a new server is up.
        View retry = TestSupport.positiveButton();

        server = QuizServer.start();
        // Signing in before the retry gives the new server a ranked member for the caller.
        TestSupport.signIn(server, "09120000001", "Ali", "Rad", 1);
        retry.performClick();
        // The retry must send a new request, after which the screen shows week 3 with the caller
        // at rank 1.
        TestSupport.idleUntil(() -> state(s).equals("Week 3 Ali Rad 1 0 04"));
    }
}
