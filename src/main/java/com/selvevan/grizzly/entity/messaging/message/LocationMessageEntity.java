package com.selvevan.grizzly.entity.messaging.message;

import java.util.Date;

/**
 * Model of location message
 */
public class LocationMessageEntity extends MessageDataModel {
    private double mLatitude;
    private double mLongitude;

    public LocationMessageEntity() {
        // Double.MIN_VALUE is the smallest positive double, not a negative number, so unset
        // coordinates hold a value just above zero.
        mLatitude = Double.MIN_VALUE;
        mLongitude = Double.MIN_VALUE;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * @return Map url by current location (latitude, longitude)
     */
    public String getMapUrl() {
        // Builds a static map URL centred on the point, with one red marker on the same point.
        String url = "http://maps.googleapis.com/maps/api/staticmap?center=";

        // String.valueOf prints full double precision, for example 50.0875 becomes "50.0875".
        url += String.valueOf(mLatitude) + "," + String.valueOf(mLongitude);
        url += "&zoom=17&size=500x500&sensor=false&markers=color:red|";
        url += String.valueOf(mLatitude) + "," + String.valueOf(mLongitude);

        return url;
    }

    /**
     * Constructor
     *
     * @param key       Message id
     * @param sentDate  Sent date
     * @param senderId  Sender id
     * @param latitude  Location latitude
     * @param longitude Location longitude
     */
    public LocationMessageEntity(String key, Date sentDate, long senderId, Double latitude, Double longitude) {
        // Unboxing throws NullPointerException if latitude or longitude is null.
        super(key, MessageType.LOCATION, sentDate, senderId);

        mLatitude = latitude;
        mLongitude = longitude;
    }
}
