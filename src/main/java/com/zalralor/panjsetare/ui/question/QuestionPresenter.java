/*
 * Gates the game's network calls through a state machine held in status: 0 before start, 1 after
 * startGame, 2 after a question is requested, and 3 after an answer is posted. The four gated
 * request methods each send only from their allowed state and then advance it, so repeated or
 * out-of-order calls from the view are dropped without notice. closeTunnel sets close, after which
 * those four methods do nothing.
 */
package com.zalralor.panjsetare.ui.question;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class QuestionPresenter {
    private Context mContext;
    private QuestionContract.View mQuestionView;
    public int status;
    private boolean close;

    public QuestionPresenter(Context context, QuestionContract.View questionView) {
         this.mQuestionView = questionView;
        this.mContext = context;
        this.status=0;
        close=false;
    }

    public void closeTunnel() {
        close=true;
    }

    /**
     * Unlike endGame, this method and startGameAfter send without checking close or status.
     */
    public void closeTunnelEnd(String hand_id) {
        NetworkHandler.getEnd(mQuestionView,hand_id);

    }

    public void startGameAfter() {
        NetworkHandler.getStart(mQuestionView);
    }

    public void status(){
        System.out.println("close :::: "+close);
    }

    public void getQuestion(String hand_id) {
      status();
        if (close){
            return;
        }
        // Allowed right after start (1) or after an answer (3), so a second request for the same
        // question is dropped.
        if (status==1||this.status==3){
            NetworkHandler.getQuestion(mQuestionView,hand_id);
            this.status=2;
        }


    }

    public void postAnswer(String hand_id,String question_id,int userAnswer) {
       status();
        if (close){
            return;
        }

        if (this.status==2){
            NetworkHandler.postAnswer(mQuestionView,hand_id,question_id,userAnswer);
            this.status=3;
        }



    }

    public void endGame(String hand_id) {
        status();
        if (close){
            return;
        }
        // Sends only after an answer has been posted and leaves status at 3.
        if (this.status==3){
            NetworkHandler.getEnd(mQuestionView,hand_id);
        }


    }

    public void startGame() {
        status();
        if (close){
            return;
        }
        if (this.status==0){
            NetworkHandler.getStart(mQuestionView);
            this.status=1;
        }

    }
}
