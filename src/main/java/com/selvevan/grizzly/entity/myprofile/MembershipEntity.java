/*
 * Maps the membership JSON payload through Gson: an id, an access token, an age, account flags and
 * a nested risk-analysis object. Every field carries @Expose, so all of them take part whether or
 * not Gson is configured to require that annotation. Keys missing from the JSON leave Java
 * defaults: false for the flags, 0 for age and null for references.
 */
package com.selvevan.grizzly.entity.myprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipEntity {

    @Expose
    @SerializedName("id")
    private long mId = Long.MAX_VALUE;

    @Expose
    @SerializedName("access_token")
    private String mAccessToken;

    @Expose
    @SerializedName("is_new_user")
    private boolean mIsNewUser;

    @Expose
    @SerializedName("admin")
    private boolean mAdmin;

    @Expose
    @SerializedName("is_unverified")
    private boolean mIsUnverified;

    @Expose
    @SerializedName("is_elligible_for_introductory_offer")
    private boolean mIsElligibleForIntroductoryOffer;

    @Expose
    @SerializedName("age")
    private int mAge;

    @SerializedName("has_photo")
    @Expose
    private boolean mHasPhoto;
    @SerializedName("has_premium")
    @Expose
    private boolean mHasPremium;
    @SerializedName("has_instagram")
    @Expose
    private boolean mHasInstagram;
    /**
     * Unlike the other keys this one is camelCase, and the field has no m prefix; it stays null
     * when the key is absent.
     */
    @SerializedName("riskAnalysis")
    @Expose
    private RiskAnalysis riskAnalysis;

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        mId = pId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String pAccessToken) {
        mAccessToken = pAccessToken;
    }

    public boolean isNewUser() {
        return mIsNewUser;
    }

    public void setNewUser(boolean pIsNewUser) {
        mIsNewUser = pIsNewUser;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }

    public boolean isUnverified() {
        return mIsUnverified;
    }

    public void setUnverified(boolean pIsUnverified) {
        mIsUnverified = pIsUnverified;
    }

    public boolean isIsElligibleForIntroductoryOffer() {
        return mIsElligibleForIntroductoryOffer;
    }

    public void setIsElligibleForIntroductoryOffer(boolean pIsElligibleForIntroductoryOffer) {
        mIsElligibleForIntroductoryOffer = pIsElligibleForIntroductoryOffer;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public boolean hasPhoto() {
        return this.mHasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.mHasPhoto = hasPhoto;
    }

    public boolean hasPremium() {
        return this.mHasPremium;
    }

    public void setHasPremium(boolean hasPremium) {
        this.mHasPremium = hasPremium;
    }

    public boolean hasInstagram() {
        return this.mHasInstagram;
    }

    public void setHasInstagram(boolean hasInstagram) {
        this.mHasInstagram = hasInstagram;
    }

    public RiskAnalysis getRiskAnalysis() {
        return riskAnalysis;
    }

    public void setRiskAnalysis(RiskAnalysis riskAnalysis) {
        this.riskAnalysis = riskAnalysis;
    }
}
