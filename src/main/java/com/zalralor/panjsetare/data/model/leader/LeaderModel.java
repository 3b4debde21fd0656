/*
 * One leaderboard week as Gson parses it: a name, an enabled flag, the member list and the user's
 * own rank and score, all with getters only. Because it extends BaseModel, its toString is the
 * Gson JSON of the whole object, nested members and user_data included, so it can be kept as text
 * and parsed back.
 */
package com.zalralor.panjsetare.data.model.leader;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One week of the leaderboard: its members and the user's own standing. Only the current week is
 * enabled.
 */
public class LeaderModel extends BaseModel {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The JSON key is is_enabled even though the field is named is_Enable; Gson goes by the
     * annotation.
     */
    @SerializedName("is_enabled")
    @Expose
    private boolean is_Enable;

    /**
     * Stays null, not empty, when the members key is missing from the JSON.
     */
    @SerializedName("members")
    @Expose
    private ArrayList<UserModel> memberModel;

    @SerializedName("user_data")
    @Expose
    private UserLeaderModel userData;

    public String getName() {
        return name;
    }

    public boolean isIs_Enable() {
        return is_Enable;
    }

    public ArrayList<UserModel> getMemberModel() {
        return memberModel;
    }

    public UserLeaderModel getUserData() {
        return userData;
    }

    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }
}
