/*
 * Base request body that the profile request entities extend, so their JSON also carries these
 * four fields. Each field has a setter but no getter.
 */
package com.selvevan.grizzly.entity.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields every profile request carries: the device, its id and where the user is. Unset fields are
 * left out of the body.
 */
public class BaseInfoEntity {

    @Expose
    @SerializedName("device")
    private String mDevice;

    @Expose
    @SerializedName("device_id")
    private String mDeviceId;

    @Expose
    @SerializedName("latitude")
    private Double mLatitude;

    @Expose
    @SerializedName("longitude")
    private Double mLongitude;

    public void setmDevice(String device) {
        this.mDevice = device;
    }

    public void setmDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    /**
     * The primitive double is boxed into the Double field, so once set, a coordinate cannot be
     * cleared back to null through these setters.
     */
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }
}
