/*
 * Drives NetworkHandler's sign-up, confirm and profile calls against a fresh QuizServer per test.
 * A dynamic proxy implementing LoginContract.View records each callback as its method name
 * followed by its arguments. next() idles the main looper until one more callback arrives and
 * returns it, so results must be awaited in the order the calls were made. One test instead
 * round-trips a UserProfileModel through its string form.
 */
package com.zalralor.panjsetare.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.data.model.profile.ConfirmModel;
import com.zalralor.panjsetare.data.model.profile.UserProfileModel;
import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.ui.login.LoginContract;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkHandlerTest {

    private static final String PHONE = "09121234567";
    private QuizServer server;
    private final List<List<Object>> calls = new ArrayList<>();
    /** Records every callback as [name, args...], except loadingState. */
    private final LoginContract.View view = (LoginContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{LoginContract.View.class}, (proxy, method, args) -> {
                // Skipping loadingState keeps only result callbacks in the list, so next() is
                // never satisfied by a loading toggle.
                if (!method.getName().equals("loadingState")) {
                    List<Object> call = new ArrayList<>(Arrays.asList(args));
                    call.add(0, method.getName());
                    calls.add(call);
                }
                return null;
            });

    @Before
    public void setUp() {
        server = QuizServer.start();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private List<Object> next() {
        // The count is captured before waiting, so the returned entry is the first callback after
        // this point. For example, with 2 calls recorded, it waits for a third and returns
        // calls.get(2).
        int seen = calls.size();
        TestSupport.idleUntil(() -> calls.size() > seen);
        return calls.get(seen);
    }

    @Test
    public void storedSessionAuthorizesTheNextRequest() throws Exception {
        NetworkHandler.signUpMciUser(PHONE, view);
        // The sign-up result is awaited so that the code exists on the server before lastCode
        // reads it.
        next();
        NetworkHandler.confirmMciUser(PHONE, server.lastCode(PHONE), view);
        List<Object> confirmed = next();
        // Index 1 of a recorded call is the ConfirmModel and index 2 is the status, passed as a
        // string.
        assertEquals("201", confirmed.get(2));
        ConfirmModel stored = new Gson().fromJson(PreferenceUtils.getString("UserModel", ""), ConfirmModel.class);
        // The session written to preferences must carry the same access token that the confirm
        // callback delivered.
        assertEquals(((ConfirmModel) confirmed.get(1)).getAccess_token(), stored.getAccess_token());

        NetworkHandler.postProfile(2, "Sara", "Ahmadi", view);
        assertEquals(Arrays.asList("onProfileReceived", "200"), next());
        // The first two recorded requests are register and confirm; the third is the profile post,
        // whose Authorization header must use the stored token.
        server.web().takeRequest();
        server.web().takeRequest();
        assertEquals("Bearer " + stored.getAccess_token(), server.web().takeRequest().getHeader("Authorization"));
    }

    @Test
    public void savedProfileReadsBackWithItsRenamedKeys() {
        UserProfileModel fetched = new Gson().fromJson("{\"total_score_online\":7,\"total_correct_answer_online\":5,"
                + "\"total_incorrect_answer_online\":3,\"total_unanswered_online\":2,\"first_name\":\"Ali\",\"gender\":1}", UserProfileModel.class);
        // String.valueOf calls the model's toString, and the result is parsed again. All six
        // values survive only if that output uses keys the Gson mapping reads back, even though
        // the input used the *_online names.
        UserProfileModel read = new Gson().fromJson(String.valueOf(fetched), UserProfileModel.class);
        assertEquals(Arrays.asList(7, 5, 3, 2, "Ali", 1), Arrays.asList(read.getScore(), read.getCorrect_answer(),
                read.getIncorrect_answer(), read.getUnanswered(), read.getFirst_name(), read.getGender()));
    }

    @Test
    public void signUpReportsEachAnswer() {
        NetworkHandler.signUpMciUser(PHONE, view);
        List<Object> created = next();
        assertEquals("onPhoneNumber", created.get(0));
        // A created account is reported with the raw response body, so the argument starts with
        // '{'.
        assertTrue(((String) created.get(1)).startsWith("{"));

        NetworkHandler.signUpMciUser("12345", view);
        // A malformed number is reported through the same onPhoneNumber callback, with status 400.
        assertEquals(Arrays.asList("onPhoneNumber", "400"), next());

        NetworkHandler.signUpMciUser(PHONE, view);
        List<Object> throttled = next();
        assertEquals("onFailure", throttled.get(0));
        int wait = (Integer) throttled.get(1);
        // A repeated sign-up for the same number is throttled: onFailure receives the seconds
        // left, expected between 1 and 60.
        assertTrue(wait > 0 && wait <= 60);

        server.shutdown();
        NetworkHandler.signUpMciUser(PHONE, view);
        // With the server down there is no HTTP answer at all, and the failure is reported with 0.
        assertEquals(Arrays.asList("onFailure", 0), next());
    }
}
