/*
 * Holds a viewer's registration fields as a Gson bean. Each private field is tied to a JSON key by
 * @SerializedName and marked @Expose, and plain getters and setters read and write them with no
 * checks on the values.
 */
package com.zalralor.panjsetare.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Viewer registration form.
 */
public class ViewerModel {

    /**
     * Gender is a number here, while ProfileModel keeps it as text; the setter enforces no range.
     */
    @SerializedName("gender")
    @Expose
    private int gender;

    @SerializedName("full_name")
    @Expose
    private String name;

    /**
     * state is a number, not a name, and nothing here checks it.
     */
    @SerializedName("state")
    @Expose
    private int state;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("national_code")
    @Expose
    private String national_code;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNational_code() {
        return national_code;
    }

    public void setNational_code(String national_code) {
        this.national_code = national_code;
    }
}
