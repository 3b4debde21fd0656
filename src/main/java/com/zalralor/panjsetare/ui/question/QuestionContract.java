/*
 * Declares the callbacks the question screen receives, one per server step (start, question,
 * answer, end), plus failure, connectivity, token expiry, subscription status and loading state.
 * QuestionActivity implements View.
 */
package com.zalralor.panjsetare.ui.question;

import com.zalralor.panjsetare.data.model.game.EndGameModel;
import com.zalralor.panjsetare.data.model.game.MainQuestionModel;
import com.zalralor.panjsetare.data.model.game.PostAnswerModel;
import com.zalralor.panjsetare.data.model.game.StartGameModel;

public interface QuestionContract {

    interface View<T> {

        void onStartGame(StartGameModel startGameModel , String hand_uuid);

        void onGetQuestion(MainQuestionModel mainQuestionModel, String question_uuid);

        /**
         * seconds is the wait length that QuestionActivity passes to its waiting dialog.
         */
        void onFailure(int seconds);

        void onPostAnswer(PostAnswerModel postAnswerModel, int code);

        void onCheckUser(boolean check);

        void onEndGame(EndGameModel endGameModel);

        void onNetworkConnection(boolean networkConnection);

        void onExpireToken(boolean expireToken);

        void IrancellStatus(String StatusIrancell);

        void loadingState(boolean b);
    }

    interface Presenter {

        void start();

    }
}
