/*
 * Collects the profile fields the user edits, through setters only, and turns them into JSON.
 * toJsonForm runs the object through Gson, so the keys are first_name, last_name and gender.
 */
package com.zalralor.panjsetare.data.model.profile;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The profile fields the user edits; gender is kept as text.
 */
public class ProfileModel extends BaseModel {

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    /**
     * Any string set here goes into the JSON unchanged.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Fields that were never set are left out of the JSON, because a plain new Gson() skips nulls.
     */
    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }
}
