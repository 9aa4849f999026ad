/*
 * Gson fills this class from the server's user JSON by the serialized names. Any absent key keeps
 * the Java default: 0 for the id, false for the flags and null for everything else. The static
 * factory builds the same shape from MyProfile, so the getters serve both kinds of user alike.
 */
package com.selvevan.grizzly.entity.encounter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvevan.grizzly.entity.instagram.InstagramPhotoEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user as the grids, lists and profile screens show them. The profile photo is the first
 * photo's square crop.
 */
public class EncounterUserEntity {

    @Expose
    @SerializedName("id")
    private long mId;

    @Expose
    @SerializedName("display_name")
    private String mDisplayName;

    /**
     * Boxed, unlike the id, so a missing age stays null instead of reading as 0.
     */
    @Expose
    @SerializedName("age")
    private Long mAge;

    @Expose
    @SerializedName("is_online")
    private boolean mOnline;

    @Expose
    @SerializedName("is_new_user")
    private boolean mNewUser;

    @Expose
    @SerializedName("is_favorite")
    private boolean mFavorite;

    @Expose
    @SerializedName("photos")
    private ArrayList<PhotoEntity> mPhotos;

    @Expose
    @SerializedName("instagram_photos")
    private List<InstagramPhotoEntity> mInstagramPhotos;

    @Expose
    @SerializedName("social")
    private Social mSocial;

    @Expose
    @SerializedName("note")
    private String mNote;

    @Expose
    @SerializedName("residence_label")
    private String mWhereILive;

    @Expose
    @SerializedName("facebook_username")
    private String mFacebookUsername;

    /**
     * Parsed from a different key than Social's instagram_name, so the two values can differ.
     */
    @Expose
    @SerializedName("instagram_username")
    private String mInstagramUsername;

    /** The signed-in user's own profile in this shape, for the screens that show either. */
    public static EncounterUserEntity from(MyProfile profile) {
        // Copies only the fields MyProfile offers. The online, new-user and favorite flags stay
        // false, and the note, social object and Instagram photos stay null. The photos list is
        // assigned as returned, without a copy made here.
        EncounterUserEntity user = new EncounterUserEntity();
        user.mId = profile.getId();
        user.mDisplayName = profile.getName();
        user.mAge = profile.getAge();
        user.mPhotos = profile.getPhotos();
        user.mWhereILive = profile.getResidenceLabel();
        user.mFacebookUsername = profile.getFacebookUsername();
        user.mInstagramUsername = profile.getInstagram_username();
        return user;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public Long getAge() {
        return mAge;
    }

    public String getProfileAge() {
        // Returns null when no age is known rather than the text "null"; an age of 31 gives "31".
        return mAge == null ? null : String.valueOf(mAge);
    }

    public boolean isOnline() {
        return mOnline;
    }

    public boolean isNewUser() {
        return mNewUser;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    /**
     * Favorite is the only one of the three flags that can be changed after parsing.
     */
    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public ArrayList<PhotoEntity> getPhotos() {
        return mPhotos;
    }

    public void setPhotos(ArrayList<PhotoEntity> photos) {
        mPhotos = photos;
    }

    public String getProfilePhotoUrl() {
        // A null or empty list gives null. With photos [a, b] it returns a's square URL and
        // ignores b.
        return mPhotos == null || mPhotos.isEmpty() ? null : mPhotos.get(0).getSquare();
    }

    public List<InstagramPhotoEntity> getInstagramPhotos() {
        return mInstagramPhotos;
    }

    public Social getSocial() {
        return mSocial;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public String getWhereILive() {
        return mWhereILive;
    }

    public String getFacebookUsername() {
        return mFacebookUsername;
    }

    public String getInstagram_username() {
        return mInstagramUsername;
    }

    /**
     * Nested object read from "social". getSocial returns null when that key is absent, so check
     * it before calling getInstagramName.
     */
    public static class Social {
        @Expose
        @SerializedName("instagram_name")
        private String mInstagramName;

        public String getInstagramName() {
            return mInstagramName;
        }
    }
}
