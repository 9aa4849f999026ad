/*
 * Wraps one string that Gson writes under the JSON key answer; its getter, isReviews, returns that
 * String.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewBody {

    @Expose
    @SerializedName("answer")
    private String reviews;

    public ReviewBody(String reviews) {
        this.reviews = reviews;
    }

    public String isReviews() {
        return reviews;
    }

    public void setReviews(String reviews) {
        this.reviews = reviews;
    }
}
