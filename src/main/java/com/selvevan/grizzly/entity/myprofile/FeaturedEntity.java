/*
 * Carries a city, a latitude and longitude pair, and an expiration kept as the raw string. There
 * are no JSON annotations here, so instances are built through the constructors and setters. The
 * expiration becomes a Date only when it is asked for.
 */
package com.selvevan.grizzly.entity.myprofile;

import java.util.Date;

import location.DateUtils;

public class FeaturedEntity {
    private Double mLatitude;
    private Double mLongitude;
    private String mCity;
    /**
     * Kept as text; getExpirationDate runs it through DateUtils.parseDate on each call rather than
     * caching a Date.
     */
    private String mExpiration;

    public FeaturedEntity(String city, String expiration, Double latitude, Double longitude) {
        mCity = city;
        mExpiration = expiration;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getExpiration() {
        return mExpiration;
    }

    public Date getExpirationDate() {
        return DateUtils.parseDate(mExpiration);
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setCity(String pCity) {
        mCity = pCity;
    }

    public void setExpiration(String pExpiration) {
        mExpiration = pExpiration;
    }

    public void setLatitude(Double pLatitude) {
        mLatitude = pLatitude;
    }

    public void setLongitude(Double pLongitude) {
        mLongitude = pLongitude;
    }

    /**
     * A null argument gives an instance with all four fields null instead of throwing. Otherwise
     * the fields are shared by reference, which is harmless because String and Double are
     * immutable and the setters replace fields rather than mutate them.
     */
    public FeaturedEntity(FeaturedEntity pFeaturedEntity) {
        if (pFeaturedEntity != null) {
            this.mCity = pFeaturedEntity.getCity();
            this.mExpiration = pFeaturedEntity.getExpiration();
            this.mLatitude = pFeaturedEntity.getLatitude();
            this.mLongitude = pFeaturedEntity.getLongitude();
        } else {
            this.mCity = null;
            this.mExpiration = null;
            this.mLatitude = null;
            this.mLongitude = null;
        }
    }
}
