/*
 * Carries the result of one hand, filled by Gson from the score, correct_answer, incorrect_answer
 * and unanswered keys. It has getters only, so Gson sets the fields, and
 * ActivityUtils.showResultDialog prints all four.
 */
package com.zalralor.panjsetare.data.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of one hand.
 */
public class EndGameModel {

    /**
     * A key absent from the JSON leaves its int at 0.
     */
    @SerializedName("score")
    @Expose
    private int score;

    @SerializedName("correct_answer")
    @Expose
    private int correct_answer;

    @SerializedName("incorrect_answer")
    @Expose
    private int incorrect_answer;

    @SerializedName("unanswered")
    @Expose
    private int unanswered;

    public int getScore() {
        return score;
    }

    public int getCorrect_answer() {
        return correct_answer;
    }

    public int getIncorrect_answer() {
        return incorrect_answer;
    }

    public int getUnanswered() {
        return unanswered;
    }
}
