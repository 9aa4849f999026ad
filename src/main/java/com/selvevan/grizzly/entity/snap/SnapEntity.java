/*
 * Holds a token, a url and a numeric id mapped from the JSON keys token, url and id, with setters
 * for each.
 */
package com.selvevan.grizzly.entity.snap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnapEntity {

    @Expose
    @SerializedName("token")
    private String mToken;

    @Expose
    @SerializedName("url")
    private String mUrl;

    /**
     * Starts at Long.MAX_VALUE instead of 0. When Gson builds the object through the implicit
     * no-arg constructor, an id missing from the JSON keeps that value.
     */
    @Expose
    @SerializedName("id")
    private long mId = Long.MAX_VALUE;

    public long getId() {
        return mId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
