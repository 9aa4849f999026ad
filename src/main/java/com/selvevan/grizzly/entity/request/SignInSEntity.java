/*
 * Sign-in request body with email, password and username, filled in through the setters after the
 * implicit no-argument constructor.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInSEntity extends BaseInfoEntity {

    /**
     * Each field starts as an empty string rather than null, so a field that is never set still
     * holds an empty value when serialized.
     */
    @Expose
    @SerializedName("email")
    private String mEmail = "";

    @Expose
    @SerializedName("password")
    private String mPassword = "";

    @Expose
    @SerializedName("username")
    private String mUsername = "";

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }
}
