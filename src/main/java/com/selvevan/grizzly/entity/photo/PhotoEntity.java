/*
 * Photo model read by Gson through its exposed fields and built by PhotoEntity$$Parcelable through
 * the no-arg constructor and setters. The no-arg constructor sets the id to Long.MAX_VALUE, the
 * marker isFake checks; no other constructor sets that id. getSquare never returns null, while
 * getFull and toString expose the raw values.
 */
package com.selvevan.grizzly.entity.photo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PhotoEntity {
    @Expose
    @SerializedName("id")
    private long mId;
    @Expose
    @SerializedName("private")
    private boolean mIsPrivate;
    @Expose
    @SerializedName("accessible")
    private boolean mAccessible;
    @Expose
    @SerializedName("full")
    private String mFull;
    @Expose
    @SerializedName("square")
    private String mSquare;

    /**
     * Also the constructor PhotoEntity$$Parcelable.read uses, which then overwrites the id with
     * the parcelled value through setId.
     */
    public PhotoEntity() {
        mId = Long.MAX_VALUE;
    }

    /**
     * With a null argument every field keeps its Java default, so the id is 0 and isFake returns
     * false, unlike the no-arg constructor.
     */
    public PhotoEntity(PhotoEntity entity) {
        if (entity != null) {
            mId = entity.getId();
            mIsPrivate = entity.isPrivate();
            mAccessible = entity.isAccessible();
            mFull = entity.getFull();
            mSquare = entity.getSquare();
        }
    }

    public PhotoEntity(long id, boolean isPrivate, boolean accessible, String full, String square) {
        mId = id;
        mIsPrivate = isPrivate;
        mAccessible = accessible;
        mFull = full;
        mSquare = square;
    }

    /**
     * The id stays 0 and both flags false here, so such a photo is not fake even though it has no
     * real id.
     */
    public PhotoEntity(String full, String square) {
        mFull = full;
        mSquare = square;
    }

    public String getFull() {
        return mFull;
    }

    public long getId() {
        return mId;
    }

    public String getSquare() {
        // A null square becomes "", for example when built by the no-arg constructor; toString
        // still prints the raw null.
        return mSquare == null ? "" : mSquare;
    }

    public boolean isAccessible() {
        return mAccessible;
    }

    // The no-arg constructor marks a placeholder photo with Long.MAX_VALUE as its id
    public boolean isFake() {
        return mId == Long.MAX_VALUE;
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public void setAccessible(boolean accessible) {
        mAccessible = accessible;
    }

    public void setFull(String full) {
        mFull = full;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setPrivate(boolean anPrivate) {
        mIsPrivate = anPrivate;
    }

    public void setSquare(String square) {
        mSquare = square;
    }

    @Override
    public String toString() {
        return "PhotoEntity{" +
                "mId=" + mId +
                ", mIsPrivate=" + mIsPrivate +
                ", mAccessible=" + mAccessible +
                ", mFull='" + mFull + '\'' +
                ", mSquare='" + mSquare + '\'' +
                '}';
    }
}
