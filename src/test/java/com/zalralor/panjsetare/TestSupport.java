package com.zalralor.panjsetare;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.zalralor.panjsetare.stub.QuizServer;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Helpers for tests that run the app's screens against the quiz-server stand-in.
 */
public final class TestSupport {

    /**
     * Runs the paused main looper until the condition holds (network callbacks are posted to it).
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not reached in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for an alert dialog with a positive button (not the loading dialog) and returns that button.
     */
    public static View positiveButton() {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        return ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Signs a user up on the server with a profile and stores the session as the login screen
     * stores it ("UserModel"); returns the confirm body.
     */
    public static JsonObject signIn(QuizServer server, String phone, String first, String last, int gender) {
        String base = System.getProperty("panjsetare.api_url");
        post(base + "user/register/", "{\"phone\":\"" + phone + "\"}", null);
        JsonObject confirm = post(base + "user/confirm/", "{\"phone\":\"" + phone + "\",\"token\":\"" + server.lastCode(phone) + "\"}", null);
        String token = confirm.get("access_token").getAsString();
        post(base + "user/profile/", "{\"gender\":" + gender + ",\"first_name\":\"" + first + "\",\"last_name\":\"" + last + "\"}", token);
        PreferenceUtils.putString("UserModel", confirm.toString());
        return confirm;
    }

    /** From now on the server answers every request with this status and JSON body. */
    public static void answerAll(QuizServer server, int code, String body) {
        server.web().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(code).setBody(body);
            }
        });
    }

    private static JsonObject post(String url, String json, String token) {
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null)
            request.header("Authorization", "Bearer " + token);
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
