/*
 * Holds the hand_uuid of a started hand. As a BaseModel, its toString gives the JSON of
 * toJsonForm, and ActivityUtils.showExitDialog parses that text back with Gson from the
 * StartGameModel preference.
 */
package com.zalralor.panjsetare.data.model.game;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A started hand, named by its uuid.
 */
public class StartGameModel extends BaseModel {

    @SerializedName("hand_uuid")
    @Expose
    private String hand_uuid;

    public String getHand_uuid() {
        return hand_uuid;
    }

    @Override
    public JSONObject toJsonForm() {
        // JsonUtils.createJson goes through Gson, so the key stays hand_uuid and the cached text
        // parses back into this class.
        return JsonUtils.createJson(this);
    }
}
