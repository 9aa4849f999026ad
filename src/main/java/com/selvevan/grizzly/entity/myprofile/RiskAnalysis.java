/*
 * Gson model pairing a float score with a list of reason strings, read from the score and reasons
 * keys. The getter hands back the stored list itself, so changes made through it affect this
 * object.
 */
package com.selvevan.grizzly.entity.myprofile;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskAnalysis {
    @Expose
    @SerializedName("reasons")
    private ArrayList<String> reasons;
    @Expose
    @SerializedName("score")
    private float score;

    public ArrayList<String> getReasons() {
        return reasons;
    }

    public float getScore() {
        return score;
    }

    public void setReasons(ArrayList<String> reasons) {
        this.reasons = reasons;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
