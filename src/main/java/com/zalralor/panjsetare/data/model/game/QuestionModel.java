/*
 * A question as Gson reads it: the title and option1 to option4 map to JSON keys of the same names
 * and are read back through getters only.
 */
package com.zalralor.panjsetare.data.model.game;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A question's title and its four options.
 */
public class QuestionModel {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Options are numbered 1 to 4, the same range PostAnswerModel's correct value uses to name the
     * right one.
     */
    @SerializedName("option1")
    @Expose
    private String option1;

    @SerializedName("option2")
    @Expose
    private String option2;

    @SerializedName("option3")
    @Expose
    private String option3;

    @SerializedName("option4")
    @Expose
    private String option4;

    public String getTitle() {
        return title;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
