/*
 * Builds the JSON body that names a photo by URL, marks it private or not, and gives two crop
 * rectangles, hd and square. The constructor unpacks each int array into a nested PhotoCoordinates
 * object. Gson writes each of these as an object with top_left_x, top_left_y, width and height
 * keys.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessPhotoSEntity {

    @Expose
    @SerializedName("photo_url")
    private String mPhotoUrl;

    @Expose
    @SerializedName("private")
    private boolean mPrivate;

    @Expose
    @SerializedName("hd")
    private PhotoCoordinates mHd;

    @Expose
    @SerializedName("square")
    private PhotoCoordinates mSquare;

    /**
     * Each array must hold at least four ints, in the order x, y, width, height. A shorter array
     * throws ArrayIndexOutOfBoundsException and a null one throws NullPointerException. Example:
     * hd {10, 20, 300, 400} becomes top_left_x 10, top_left_y 20, width 300, height 400.
     */
    public ProcessPhotoSEntity(String photoUrl, boolean isPrivate, int[] hd, int[] square) {
        mPhotoUrl = photoUrl;
        mPrivate = isPrivate;
        PhotoCoordinates hdCoordinates = new PhotoCoordinates();
        hdCoordinates.setTopLeftX(hd[0]);
        hdCoordinates.setTopLeftY(hd[1]);
        hdCoordinates.setWidth(hd[2]);
        hdCoordinates.setHeight(hd[3]);
        PhotoCoordinates squareCoordinates = new PhotoCoordinates();
        squareCoordinates.setTopLeftX(square[0]);
        squareCoordinates.setTopLeftY(square[1]);
        squareCoordinates.setWidth(square[2]);
        squareCoordinates.setHeight(square[3]);
        mHd = hdCoordinates;
        mSquare = squareCoordinates;
    }

    /**
     * One rectangle, given as its top-left corner plus its size. As a private non-static inner
     * class, it is created inside an instance of the outer entity, as the constructor does.
     */
    private class PhotoCoordinates {
        @Expose
        @SerializedName("top_left_x")
        private int mTopLeftX;

        @Expose
        @SerializedName("top_left_y")
        private int mTopLeftY;

        @Expose
        @SerializedName("width")
        private int mWidth;

        @Expose
        @SerializedName("height")
        private int mHeight;

        public int getHeight() {
            return mHeight;
        }

        public int getTopLeftX() {
            return mTopLeftX;
        }

        public int getTopLeftY() {
            return mTopLeftY;
        }

        public int getWidth() {
            return mWidth;
        }

        public void setHeight(int mHeight) {
            this.mHeight = mHeight;
        }

        public void setTopLeftX(int mTopLeftX) {
            this.mTopLeftX = mTopLeftX;
        }

        public void setTopLeftY(int mTopLeftY) {
            this.mTopLeftY = mTopLeftY;
        }

        public void setWidth(int mWidth) {
            this.mWidth = mWidth;
        }
    }

    public PhotoCoordinates getHd() {
        return mHd;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public PhotoCoordinates getSquare() {
        return mSquare;
    }

    public boolean isPrivate() {
        return mPrivate;
    }

    public void setHd(PhotoCoordinates mHd) {
        this.mHd = mHd;
    }

    public void setPhotoUrl(String mPhotoUrl) {
        this.mPhotoUrl = mPhotoUrl;
    }

    public void setPrivate(boolean mPrivate) {
        this.mPrivate = mPrivate;
    }

    public void setSquare(PhotoCoordinates mSquare) {
        this.mSquare = mSquare;
    }
}
