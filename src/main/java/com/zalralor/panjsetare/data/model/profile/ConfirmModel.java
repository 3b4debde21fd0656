/*
 * Gson model for an account confirmation response. It carries four account-status flags, an access
 * and refresh token pair, and the user's uuid. Each field maps to the JSON key of the same name,
 * and toJsonForm converts the model back to a JSONObject through JsonUtils.
 */
package com.zalralor.panjsetare.data.model.profile;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ConfirmModel extends BaseModel {

    /**
     * Each boolean flag reads false when its key is missing, so a missing key looks the same as an
     * explicit false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean is_active;

    @SerializedName("is_national_code_verified")
    @Expose
    private boolean is_national_code_verified;

    @SerializedName("is_phone_verified")
    @Expose
    private boolean is_phone_verified;

    @SerializedName("is_profile_verified")
    @Expose
    private boolean is_profile_verified;

    /**
     * Both tokens are kept as plain strings and stay null if the response leaves them out.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;

    @SerializedName("refresh_token")
    @Expose
    private String refresh_token;

    /**
     * Keys are matched exactly, so the JSON must use user_uuid, not a camel-case form.
     */
    @SerializedName("user_uuid")
    @Expose
    private String user_uuid;

    //Getters And Setters
    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public boolean isIs_national_code_verified() {
        return is_national_code_verified;
    }

    public void setIs_national_code_verified(boolean is_national_code_verified) {
        this.is_national_code_verified = is_national_code_verified;
    }

    /**
     * This getter uses the get prefix, unlike the is prefix on the other flags, so callers must
     * use this exact name.
     */
    public boolean getIs_phone_verified() {
        return is_phone_verified;
    }

    public void setIs_phone_verified(boolean is_phone_verified) {
        this.is_phone_verified = is_phone_verified;
    }

    public boolean isIs_profile_verified() {
        return is_profile_verified;
    }

    public void setIs_profile_verified(boolean is_profile_verified) {
        this.is_profile_verified = is_profile_verified;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    /**
     * Serialization goes through JsonUtils.createJson with this whole model.
     */
    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }
}
