/*
 * Gson model for a user profile. It combines identity fields (phone, names, national code,
 * gender), four verification flags plus an enabled flag, and online score and answer counters.
 * Several fields use a different name from their JSON key, so the SerializedName value, not the
 * field name, decides which key fills each field. toJsonForm converts the model back through
 * JsonUtils.
 */
package com.zalralor.panjsetare.data.model.profile;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class UserProfileModel extends BaseModel {

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The key total_score_online fills the field named score, so getScore returns the online
     * total.
     */
    @SerializedName("total_score_online")
    @Expose
    private int score;

    /**
     * The daily, weekly and monthly scores are separate values from the server, and nothing here
     * derives one from another.
     */
    @SerializedName("score_today")
    @Expose
    private int score_today;

    @SerializedName("score_this_week")
    @Expose
    private int score_this_week;

    @SerializedName("score_this_month")
    @Expose
    private int score_this_month;

    /**
     * The correct, incorrect and unanswered counters read their values from keys with the
     * total_..._online prefix.
     */
    @SerializedName("total_correct_answer_online")
    @Expose
    private int correct_answer;

    @SerializedName("total_incorrect_answer_online")
    @Expose
    private int incorrect_answer;

    /**
     * This field has a getter but no setter, so its value can only come from deserialization.
     */
    @SerializedName("total_unanswered_online")
    @Expose
    private int Unanswered;

    @SerializedName("")
    @Expose
    private int total_answer;

    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    @SerializedName("is_profile_verified")
    @Expose
    private boolean is_profile_verified;

    @SerializedName("national_code")
    @Expose
    private String national_code;

    /**
     * Like the other flags, is_vas_verified reads false when its key is missing.
     */
    @SerializedName("is_vas_verified")
    @Expose
    private boolean is_vas_verified;

    @SerializedName("is_phone_verified")
    @Expose
    private boolean is_phone_verified;

    @SerializedName("is_national_code_verified")
    @Expose
    private boolean is_national_code_verified;

    @SerializedName("is_enabled")
    @Expose
    private boolean is_enabled;

    /**
     * Gender stays a raw integer code, and nothing here maps it to a label.
     */
    @SerializedName("gender")
    @Expose
    private int gender;


    //Getter And Setter
    public boolean isIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIs_vas_verified() {
        return is_vas_verified;
    }

    public void setIs_vas_verified(boolean is_vas_verified) {
        this.is_vas_verified = is_vas_verified;
    }

    public boolean isIs_phone_verified() {
        return is_phone_verified;
    }

    public void setIs_phone_verified(boolean is_phone_verified) {
        this.is_phone_verified = is_phone_verified;
    }

    public String getNational_code() {
        return national_code;
    }

    public void setNational_code(String national_code) {
        this.national_code = national_code;
    }

    public boolean isIs_national_code_verified() {
        return is_national_code_verified;
    }

    public void setIs_national_code_verified(boolean is_national_code_verified) {
        this.is_national_code_verified = is_national_code_verified;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public boolean isIs_profile_verified() {
        return is_profile_verified;
    }

    public void setIs_profile_verified(boolean is_profile_verified) {
        this.is_profile_verified = is_profile_verified;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore_today() {
        return score_today;
    }

    public void setScore_today(int score_today) {
        this.score_today = score_today;
    }

    public int getScore_this_week() {
        return score_this_week;
    }

    public void setScore_this_week(int score_this_week) {
        this.score_this_week = score_this_week;
    }

    public int getScore_this_month() {
        return score_this_month;
    }

    public void setScore_this_month(int score_this_month) {
        this.score_this_month = score_this_month;
    }

    public int getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(int correct_answer) {
        this.correct_answer = correct_answer;
    }

    public int getIncorrect_answer() {
        return incorrect_answer;
    }

    public void setIncorrect_answer(int incorrect_answer) {
        this.incorrect_answer = incorrect_answer;
    }

    public int getTotal_answer() {
        return total_answer;
    }

    public void setTotal_answer(int total_answer) {
        this.total_answer = total_answer;
    }

    /**
     * Serialization goes through JsonUtils.createJson with this whole profile.
     */
    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }

    /**
     * The getter drops the field's capital letter, so callers use getUnanswered.
     */
    public int getUnanswered() {
        return Unanswered;
    }

}
