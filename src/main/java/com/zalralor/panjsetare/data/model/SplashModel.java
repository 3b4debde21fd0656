/*
 * Gson model for the splash response, which carries an id and uuid, an enabled flag, banner URLs,
 * update data and a timer value. Every field maps to the JSON key of the same name and is exposed,
 * and toJsonForm turns the object back into a JSONObject through JsonUtils.
 */
package com.zalralor.panjsetare.data.model;

import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class SplashModel extends BaseModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    /**
     * The timer stays a raw string, and nothing here parses it into a time or duration.
     */
    @SerializedName("next_live_timer")
    @Expose
    private String next_live_timer;

    /**
     * When a boolean key is missing from the JSON, Gson leaves the field at false.
     */
    @SerializedName("is_enabled")
    @Expose
    private boolean is_enabled;

    @SerializedName("main_banner_url")
    @Expose
    private String main_banner_url;

    @SerializedName("ads_banner_url")
    @Expose
    private String ads_banner_url;

    /**
     * force_update and version arrive as separate values, and nothing here compares the version or
     * enforces the update.
     */
    @SerializedName("force_update")
    @Expose
    private boolean force_update;

    @SerializedName("version")
    @Expose
    private String version;

    @SerializedName("direct_url")
    @Expose
    private String direct_url;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNext_live_timer() {
        return next_live_timer;
    }

    public void setNext_live_timer(String next_live_timer) {
        this.next_live_timer = next_live_timer;
    }

    public boolean isIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public String getMain_banner_url() {
        return main_banner_url;
    }

    public void setMain_banner_url(String main_banner_url) {
        this.main_banner_url = main_banner_url;
    }

    public String getAds_banner_url() {
        return ads_banner_url;
    }

    public void setAds_banner_url(String ads_banner_url) {
        this.ads_banner_url = ads_banner_url;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDirect_url() {
        return direct_url;
    }

    public void setDirect_url(String direct_url) {
        this.direct_url = direct_url;
    }

    /**
     * Delegates serialization to JsonUtils.createJson, passing this whole model.
     */
    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }
}
