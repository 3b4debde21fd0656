package com.zalralor.panjsetare.data.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The right option, 1 to 4, of the question just answered.
 */
public class PostAnswerModel {

    @SerializedName("correct")
    @Expose
    private int correct;

    public int getCorrect() {
        return correct;
    }
}
