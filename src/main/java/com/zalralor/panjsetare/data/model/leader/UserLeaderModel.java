package com.zalralor.panjsetare.data.model.leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's own rank and score in a week.
 */
public class UserLeaderModel {

    @SerializedName("rank")
    @Expose
    private int rank;

    @SerializedName("score")
    @Expose
    private int score;

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }
}
