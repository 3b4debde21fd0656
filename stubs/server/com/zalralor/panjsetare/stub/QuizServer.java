/*
 * A stand-in for the app's quiz/game server and the app store's seller service, for runs and
 * tests on this machine; not shipped in the app.
 */
package com.zalralor.panjsetare.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * All users, tokens, SMS codes, hands and questions live only in these in-memory maps under the
 * server's lock, so every run starts with no accounts and nothing is kept after shutdown.
 */
public class QuizServer {
    public volatile boolean gameOpen = true;
    /** Seconds to the next game, returned when no game is open. */
    public volatile int nextStartTime = 5;
    /** null, or "UserExpired", "NotEnoughCredit", "SubscriptionCanceledByUser", "SubscriptionCanceledBySystem". */
    public volatile String userState;
    public volatile boolean vasVerified = true;
    /** When not 200, GET user/profile/ answers this status. */
    public volatile int profileStatus = 200;

    private static final String API = "/api/v1/";
    private static final List<String> AUTHED = Arrays.asList("GET user/profile/", "POST user/profile/",
            "GET user/states/", "POST user/signup_viewer/", "GET game/online/board/", "GET game/online/start/",
            "POST game/online/get_question/", "POST game/online/post_answer/", "POST game/online/end/");
    private static final String SELLER = "/purchases/subscriptions/PANJSETARE_MONTHLY_SUBSCRIBE/tokens/";

    private static final class User {
        final String phone, uuid = UUID.randomUUID().toString();
        String firstName = "", lastName = "";
        int gender, score, correct, incorrect, unanswered;
        User(String phone) { this.phone = phone; }
    }

    private static final class Hand {
        final User user;
        int questions, score, correct, incorrect, unanswered;
        Hand(User user) { this.user = user; }
    }

    private static final class Question {
        final Hand hand;
        final int right;
        boolean answered;
        Question(Hand hand, int right) { this.hand = hand; this.right = right; }
    }

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final String splashUuid = UUID.randomUUID().toString();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> registeredAt = new HashMap<>();
    private final Map<String, Hand> hands = new HashMap<>();
    private final Map<String, Question> questions = new HashMap<>();
    private final Set<String> paidTokens = new HashSet<>();

    /** Starts a server on localhost and points the app at it through system properties. */
    public static QuizServer start() {
        QuizServer server = new QuizServer();
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (server) {
                    try {
                        return server.handle(request);
                    } catch (RuntimeException e) { // a malformed field in the request body
                        return reply(400, obj("detail", "Bad request"));
                    }
                }
            }
        });
        try {
            server.web.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String root = server.web.url("/").toString();
        System.setProperty("panjsetare.api_url", root.substring(0, root.length() - 1) + API);
        System.setProperty("panjsetare.seller_url", root.substring(0, root.length() - 1));
        return server;
    }

    public void shutdown() {
        try {
            web.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public MockWebServer web() { return web; }

    public synchronized void registerPaidToken(String token) { paidTokens.add(token); }

    /** The last code "sent by SMS" to this phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    private MockResponse handle(RecordedRequest request) {
        String path = "/" + String.join("/", request.getRequestUrl().pathSegments());
        if (path.contains(SELLER) && path.contains(":cancel")) {
            String token = path.substring(path.indexOf(SELLER) + SELLER.length(), path.indexOf(":cancel"));
            return paidTokens.contains(token) ? reply(200, new JsonObject()) : reply(404, obj("error", "not found"));
        }
        if (!path.startsWith(API)) return reply(404, obj("detail", "Not found."));
        String route = request.getMethod() + " " + path.substring(API.length());
        JsonObject body = parse(request.getBody().clone().readUtf8());
        switch (route) {
            case "POST user/register/": return register(str(body, "phone"));
            case "POST user/confirm/": {
                String phone = str(body, "phone"), code = codes.get(phone);
                if (code == null || !code.equals(str(body, "token"))) return reply(400, obj("detail", "Invalid code"));
                return reply(201, confirm(phone));
            }
            case "POST user/irancell/confirm/":
                if (!paidTokens.contains(str(body, "token"))) return reply(400, obj("detail", "Invalid code"));
                return reply(201, confirm(str(body, "phone")));
            case "GET policy/splash/android/": return reply(200, splash());
            default: break;
        }
        if (!AUTHED.contains(route)) return reply(404, obj("detail", "Not found."));
        if (route.equals("GET user/profile/") && profileStatus != 200) return reply(profileStatus, obj("detail", "error"));
        String auth = request.getHeader("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (user == null) return reply(401, obj("detail", "Token not found"));
        switch (route) {
            case "GET user/profile/": return reply(200, profile(user));
            case "POST user/profile/": {
                user.gender = body.has("gender") ? body.get("gender").getAsInt() : 0;
                user.firstName = str(body, "first_name");
                user.lastName = str(body, "last_name");
                return reply(200, obj("first_name", user.firstName, "last_name", user.lastName,
                        "gender", String.valueOf(user.gender)));
            }
            case "GET user/states/": {
                JsonArray states = new JsonArray();
                // The states list is a fixed set of five provinces with ids 1 to 5, the same for
                // every user.
                String[] titles = {"Tehran", "Isfahan", "Fars", "Khorasan Razavi", "Gilan"};
                for (int i = 0; i < titles.length; i++) states.add(obj("id", i + 1, "title", titles[i]));
                return reply(200, states);
            }
            case "POST user/signup_viewer/":
                for (String key : new String[] {"gender", "full_name", "state", "phone", "national_code"}) {
                    if (str(body, key).isEmpty()) return reply(400, obj("detail", key + " is required"));
                }
                return reply(201, body);
            case "GET game/online/board/": return reply(200, board(user));
            case "GET game/online/start/": {
                String state = userState;
                if (state != null) return reply(403, obj("detail", state));
                if (!gameOpen) return reply(403, obj("details", "No game is open", "next_start_time", nextStartTime));
                String handUuid = UUID.randomUUID().toString();
                hands.put(handUuid, new Hand(user));
                return reply(200, obj("hand_uuid", handUuid));
            }
            default: break;
        }
        Hand hand = hands.get(str(body, "hand_uuid"));
        if (hand == null || hand.user != user) return reply(404, obj("detail", "Hand not found"));
        switch (route) {
            case "POST game/online/get_question/": {
                int k = ++hand.questions;
                String questionUuid = UUID.randomUUID().toString();
                // The right options cycle by question number rather than coming from quiz content:
                // question 1 gives 2, question 2 gives 3, question 3 gives 4, question 4 gives 1,
                // and then the cycle repeats.
                questions.put(questionUuid, new Question(hand, (k % 4) + 1));
                JsonObject question = obj("title", "Question " + k);
                for (int i = 1; i <= 4; i++) question.addProperty("option" + i, "Option " + i + " of question " + k);
                return reply(200, obj("question_uuid", questionUuid, "question", question));
            }
            case "POST game/online/post_answer/": {
                Question question = questions.get(str(body, "question_uuid"));
                if (question == null || question.hand != hand) return reply(404, obj("detail", "Question not found"));
                if (!question.answered) {
                    question.answered = true;
                    int answer = body.has("answer_id") ? body.get("answer_id").getAsInt() : 0;
                    if (answer == 0) { hand.unanswered++; user.unanswered++; }
                    else if (answer == question.right) { hand.correct++; hand.score++; user.correct++; user.score++; }
                    else { hand.incorrect++; user.incorrect++; }
                }
                return reply(200, obj("correct", question.right));
            }
            case "POST game/online/end/":
                return reply(200, obj("score", hand.score, "correct_answer", hand.correct,
                        "incorrect_answer", hand.incorrect, "unanswered", hand.unanswered));
            default: return reply(404, obj("detail", "Not found."));
        }
    }

    private MockResponse register(String phone) {
        if (!phone.matches("^09\\d{9}$")) return reply(400, obj("phone", "Enter a valid phone number."));
        long now = System.currentTimeMillis();
        Long last = registeredAt.get(phone);
        if (last != null && now - last < 60_000) {
            long left = (60_000 - (now - last) + 999) / 1000;
            return reply(429, obj("detail", "Request was throttled. Expected available in " + left + " seconds."));
        }
        registeredAt.put(phone, now);
        // The four-digit code (1000 to 9999) is only printed to standard output, not texted to the
        // phone, so a test must read it through lastCode before it posts to user/confirm/.
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return reply(201, obj("phone", phone));
    }

    private JsonObject confirm(String phone) {
        User user = users.computeIfAbsent(phone, User::new);
        String access = token();
        tokens.put(access, user);
        return obj("is_active", true, "is_national_code_verified", false, "is_phone_verified", true,
                "is_profile_verified", !user.firstName.isEmpty(), "access_token", access,
                "refresh_token", token(), "user_uuid", user.uuid);
    }

    private JsonObject profile(User user) {
        // The today, this-week, this-month and total scores all report the same running score,
        // because no dates are kept.
        return obj("phone", user.phone, "total_score_online", user.score, "score_today", user.score,
                "score_this_week", user.score, "score_this_month", user.score,
                "total_correct_answer_online", user.correct, "total_incorrect_answer_online", user.incorrect,
                "total_unanswered_online", user.unanswered, "first_name", user.firstName,
                "last_name", user.lastName, "is_profile_verified", !user.firstName.isEmpty(),
                "national_code", "", "is_vas_verified", vasVerified, "is_phone_verified", true,
                "is_national_code_verified", false, "is_enabled", true, "gender", user.gender);
    }

    private JsonObject splash() {
        return obj("id", 1, "uuid", splashUuid, "next_live_timer", String.valueOf(nextStartTime),
                "is_enabled", true, "main_banner_url", "", "ads_banner_url", "", "force_update", false,
                "version", "2.0.4", "direct_url", "");
    }

    /** Week 1: fixed members; week 2: no members; week 3 (current): this server's users by score. */
    private JsonArray board(User caller) {
        JsonArray weeks = new JsonArray();
        JsonArray past = new JsonArray();
        // Past weeks are fixed: week 1 always lists these three seeded players and week 2 lists
        // none; only week 3 reflects answers posted to this server.
        String[][] seeded = {{"Sara", "Ahmadi", "30"}, {"Reza", "Karimi", "25"}, {"Mina", "Rahimi", "20"}};
        for (int i = 0; i < seeded.length; i++) {
            past.add(member(seeded[i][0], seeded[i][1], i + 1, Integer.parseInt(seeded[i][2])));
        }
        weeks.add(week(1, false, past, 0, 0));
        weeks.add(week(2, false, new JsonArray(), 0, 0));
        List<User> ranked = new ArrayList<>(users.values());
        ranked.sort(Comparator.comparingInt((User u) -> -u.score).thenComparing(u -> u.phone));
        JsonArray current = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            User u = ranked.get(i);
            current.add(member(u.firstName, u.lastName, i + 1, u.score));
        }
        weeks.add(week(3, true, current, ranked.indexOf(caller) + 1, caller.score));
        return weeks;
    }

    private static JsonObject week(int n, boolean enabled, JsonArray members, int rank, int score) {
        return obj("name", "Week " + n, "is_enabled", enabled, "members", members,
                "user_data", obj("rank", rank, "score", score));
    }

    private static JsonObject member(String firstName, String lastName, int rank, int score) {
        return obj("first_name", firstName, "last_name", lastName, "rank", rank, "score", score);
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "") + Long.toHexString(random.nextLong());
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans or JSON. */
    private static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) out.add(key, (JsonElement) value);
            else if (value instanceof Number) out.addProperty(key, (Number) value);
            else if (value instanceof Boolean) out.addProperty(key, (Boolean) value);
            else out.addProperty(key, (String) value);
        }
        return out;
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The value as a string, or "" when missing or null. */
    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static MockResponse reply(int status, JsonElement json) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toString());
    }
}
