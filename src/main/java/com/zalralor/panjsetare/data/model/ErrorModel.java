/*
 * Gson model for an error response, holding a numeric status code and a detail message read from
 * the keys status_code and detail.
 */
package com.zalralor.panjsetare.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorModel {

    @SerializedName("status_code")
    @Expose
    private int status_code;

    @Expose
    @SerializedName("detail")
    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
