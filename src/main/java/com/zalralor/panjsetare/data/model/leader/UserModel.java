/*
 * One leaderboard row that Gson maps from first_name, last_name, rank and score, with getters
 * only. LeaderModel keeps a list of these under members.
 */
package com.zalralor.panjsetare.data.model.leader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of a week's leaderboard.
 */
public class UserModel {

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    /**
     * rank and score are ints, so a missing key reads as 0.
     */
    @SerializedName("rank")
    @Expose
    private int rank;

    @SerializedName("score")
    @Expose
    private int score;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }
}
