/*
 * Holds the Facebook account id that Gson reads from or writes to the "facebook_id" JSON key.
 */
package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookConnectEntity {

    @Expose
    @SerializedName("facebook_id")
    private String mFacebookId;

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String pFacebookId) {
        mFacebookId = pFacebookId;
    }
}
