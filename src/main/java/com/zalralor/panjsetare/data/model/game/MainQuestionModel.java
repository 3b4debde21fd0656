/*
 * Gson model that pairs a nested QuestionModel with a question uuid. Gson fills the nested object
 * from the JSON key question, and toJsonForm converts the model back through JsonUtils.
 */
package com.zalralor.panjsetare.data.model.game;

import com.zalralor.panjsetare.data.model.BaseModel;
import com.zalralor.panjsetare.utils.JsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class MainQuestionModel extends BaseModel {

    /**
     * Gson builds the nested object from the "question" value. If that key is absent, the field
     * stays null.
     */
    @SerializedName("question")
    @Expose
    private QuestionModel questionModel;

    /**
     * The uuid is kept apart from the nested question object, as a top-level key.
     */
    @SerializedName("question_uuid")
    @Expose
    private String question_uuid;

    public QuestionModel getQuestionModel() {
        return questionModel;
    }

    public void setQuestionModel(QuestionModel questionModel) {
        this.questionModel = questionModel;
    }

    public String getQuestion_uuid() {
        return question_uuid;
    }

    public void setQuestion_uuid(String question_uuid) {
        this.question_uuid = question_uuid;
    }

    @Override
    public JSONObject toJsonForm() {
        return JsonUtils.createJson(this);
    }
}
