/*
 * Two independent boolean flags, one for Facebook and one for Instagram, both false until set. The
 * copy constructor copies both from another instance and leaves them false when given null.
 */
package com.selvevan.grizzly.entity.myprofile;

public class RewardEntity {
    private boolean mFacebook;
    private boolean mInstagram;

    public RewardEntity() {
    }

    public RewardEntity(RewardEntity entity) {
        if (entity != null) {
            mFacebook = entity.isFacebook();
            mInstagram = entity.isInstagram();
        }
    }

    public boolean isFacebook() {
        return mFacebook;
    }

    public boolean isInstagram() {
        return mInstagram;
    }

    public void setFacebook(boolean facebook) {
        mFacebook = facebook;
    }

    public void setInstagram(boolean instagram) {
        mInstagram = instagram;
    }
}
