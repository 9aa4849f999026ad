/*
 * Both fields start null and none of the methods shown here sets them, so either getter may return
 * null.
 */
package com.selvevan.grizzly.entity.firebase;

import com.selvevan.grizzly.entity.photo.PhotoEntity;

/**
 * The other user of a conversation as the legacy chat database keeps it: name and photo.
 */
public class FirebaseUser {
    private String mDisplayName;
    private PhotoEntity mUserPhoto;

    public String getDisplayName() {
        return mDisplayName;
    }

    public PhotoEntity getUserPhoto() {
        return mUserPhoto;
    }
}
