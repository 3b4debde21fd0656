package com.zalralor.panjsetare.data.model;

import org.json.JSONObject;

/**
 * Models that are cached as text: toString gives the JSON of toJsonForm, so a stored model can be
 * read back with Gson.
 */
public abstract class BaseModel {

    public abstract JSONObject toJsonForm();

    @Override
    public String toString() {
        return toJsonForm().toString();
    }
}
