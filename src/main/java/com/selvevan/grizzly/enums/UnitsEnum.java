/*
 * Distance units keyed by "mi" and "km". get falls back to MILE for a null or unrecognised key, so
 * callers always receive a unit.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum UnitsEnum {
    @SerializedName("mi")
    MILE("mi"),
    @SerializedName("km")
    KM("km");

    private String mKey;

    UnitsEnum(String key) {
        this.mKey = key;
    }

    /**
     * A case-insensitive match, so "KM" returns KM.
     */
    public static UnitsEnum get(String key) {
        if (key == null) {
            return MILE;
        }
        for (UnitsEnum _enum : values()) {
            if (_enum.getKey().equalsIgnoreCase(key)) {
                return _enum;
            }
        }
        return MILE;
    }

    public String getKey() {
        return mKey;
    }
}
