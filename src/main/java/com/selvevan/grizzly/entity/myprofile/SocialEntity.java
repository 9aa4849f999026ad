/*
 * Four independent social strings: a Facebook id, an Instagram id and name, and a Spotify name,
 * all null until set.
 */
package com.selvevan.grizzly.entity.myprofile;

public class SocialEntity {
    private String mFacebookId;
    private String mInstagramId;
    private String mInstagramName;
    private String mSpotifyName;

    public SocialEntity() {
    }

    /**
     * Copies each of the four fields from the given instance; when given null, every field stays
     * null, matching the no-arg constructor.
     */
    public SocialEntity(SocialEntity entity) {
        if (entity != null) {
            mFacebookId = entity.getFacebookId();
            mInstagramId = entity.getInstagramId();
            mInstagramName = entity.getInstagramName();
            mSpotifyName = entity.getSpotifyName();
        }
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public String getInstagramId() {
        return mInstagramId;
    }

    public String getInstagramName() {
        return mInstagramName;
    }

    public String getSpotifyName() {
        return mSpotifyName;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }

    public void setInstagramId(String instagramId) {
        mInstagramId = instagramId;
    }

    public void setInstagramName(String instagramName) {
        mInstagramName = instagramName;
    }

    public void setSpotifyName(String spotifyName) {
        mSpotifyName = spotifyName;
    }
}
