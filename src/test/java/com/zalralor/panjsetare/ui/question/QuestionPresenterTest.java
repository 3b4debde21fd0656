/*
 * Checks that QuestionPresenter sends at most one request for each game step, and none once
 * closeTunnel has been called. A java.lang.reflect.Proxy stands in for the view and keeps the last
 * arguments of each method by name. The test mixes early, repeated and late calls. At the end it
 * drains every recorded request and compares the route suffixes against one sign-in, followed by a
 * single start, question, answer and end.
 */
package com.zalralor.panjsetare.ui.question;

import static com.zalralor.panjsetare.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import com.zalralor.panjsetare.TestSupport;
import com.zalralor.panjsetare.data.model.game.EndGameModel;
import com.zalralor.panjsetare.stub.QuizServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionPresenterTest {

    @Test
    public void oneRequestPerStateAndNoneAfterClose() throws Exception {
        QuizServer server = QuizServer.start();
        try {
            TestSupport.signIn(server, "09121234568", "Ali", "Ahmadi", 1);
            Map<String, Object[]> calls = new HashMap<>();
            QuestionContract.View view = (QuestionContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {QuestionContract.View.class}, (p, m, args) -> { calls.put(m.getName(), args); return null; });
            QuestionPresenter p = new QuestionPresenter(RuntimeEnvironment.getApplication(), view);
            // These three calls come before any game has started, and the route list at the end
            // shows that none of them sent a request.
            p.getQuestion("h");
            p.postAnswer("h", "q", 1);
            p.endGame("h");
            p.startGame();
            // The second startGame, made while the first is still pending, adds no request.
            p.startGame();
            idleUntil(() -> calls.containsKey("onStartGame"));
            // The hand id is the second argument that onStartGame receives.
            String hand = (String) calls.get("onStartGame")[1];
            // An end before any question, the repeated getQuestion and the end while that question
            // is pending all send nothing.
            p.endGame(hand);
            p.getQuestion(hand);
            p.getQuestion(hand);
            p.endGame(hand);
            idleUntil(() -> calls.containsKey("onGetQuestion"));
            String question = (String) calls.get("onGetQuestion")[1];
            p.postAnswer(hand, question, 2); // question 1's right option
            // A second answer to a question that already has one sends nothing.
            p.postAnswer(hand, question, 0);
            idleUntil(() -> calls.containsKey("onPostAnswer"));
            p.endGame(hand);
            idleUntil(() -> calls.containsKey("onEndGame"));
            // A single right answer gives a score of 1.
            assertEquals(1, ((EndGameModel) calls.get("onEndGame")[0]).getScore());
            // Once the tunnel is closed, none of the four calls below is expected to reach the
            // server.
            p.closeTunnel();
            p.startGame();
            p.getQuestion(hand);
            p.postAnswer(hand, question, 1);
            p.endGame(hand);
            List<String> routes = new ArrayList<>();
            // Takes requests until 300 ms pass with none, and keeps each path after "v1/" so the
            // host prefix does not matter.
            for (RecordedRequest r; (r = server.web().takeRequest(300, TimeUnit.MILLISECONDS)) != null; )
                routes.add(r.getPath().substring(r.getPath().indexOf("v1/") + 3));
            assertEquals(Arrays.asList("user/register/", "user/confirm/", "user/profile/", "game/online/start/",
                    "game/online/get_question/", "game/online/post_answer/", "game/online/end/"), routes);
        } finally {
            server.shutdown();
        }
    }
}
