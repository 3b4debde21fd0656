package com.zalralor.panjsetare.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * The object's Gson JSON, keys as its @SerializedName names, as a JSONObject.
     */
    public static JSONObject createJson(Object object) {
        try {
            return new JSONObject(new Gson().toJson(object));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
