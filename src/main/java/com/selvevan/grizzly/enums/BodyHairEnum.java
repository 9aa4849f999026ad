/*
 * Lists body hair options, each with a key used for JSON and lookups and a title resource id. get
 * maps a key case-insensitively to a constant, using UNSPECIFIED for null or unknown keys.
 * getTitle resolves the title through the application instance but gives null for UNSPECIFIED.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public enum BodyHairEnum {

    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED", 2132017865),
    @SerializedName("SMOOTH")
    SMOOTH("SMOOTH", 2132017302),
    @SerializedName("SHAVED")
    SHAVED("SHAVED", 2132017301),
    @SerializedName("TRIMMED")
    TRIMMED("TRIMMED", 2132017304),
    @SerializedName("SOME_HAIR")
    SOME_HAIR("SOME_HAIR", 2132017303),
    @SerializedName("HAIRY")
    HAIRY("HAIRY", 2132017300),
    @SerializedName("VERY_HAIRY")
    VERY_HAIRY("VERY_HAIRY", 2132017305);

    private final String mKey;
    private final int mTitleResId;

    BodyHairEnum(String key, int titleResId) {
        this.mKey = key;
        this.mTitleResId = titleResId;
    }

    public static BodyHairEnum get(String key) {
        if (key == null) {
            return UNSPECIFIED;
        }

        for (BodyHairEnum bhe : BodyHairEnum.values()) {
            if (bhe.getKey().equalsIgnoreCase(key)) {
                return bhe;
            }
        }

        return UNSPECIFIED;
    }

    /**
     * Returns a fixed-size list with four of the seven constants, leaving out UNSPECIFIED, SHAVED
     * and TRIMMED. Arrays.asList throws on add or remove.
     */
    public static List<BodyHairEnum> getLimitedValues() {
        return Arrays.asList(SMOOTH, SOME_HAIR, HAIRY, VERY_HAIRY);
    }


    public String getKey() {
        return mKey;
    }

    public String getTitle() {
        // Compares keys rather than identity. Since every key is distinct, this is true only for
        // UNSPECIFIED.
        if (mKey.equals(UNSPECIFIED.mKey)) {
            return null;
        }
        return GrizzlyApplication.getInstance().getString(mTitleResId);
    }

    public int getTitleResId() {
        return mTitleResId;
    }

}
