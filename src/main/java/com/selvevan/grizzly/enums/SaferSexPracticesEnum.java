/*
 * Lists safer sex practices, each with a key for JSON and lookups and a string resource id. get
 * matches keys case-insensitively and falls back to UNSPECIFIED on null or unknown keys.
 * getDisplayString returns null for UNSPECIFIED and the resolved text otherwise, and
 * getValuesWithoutUnspecified gives the remaining options.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;

import java.util.Arrays;

import com.google.gson.annotations.SerializedName;

public enum SaferSexPracticesEnum {

    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED", 2132017865),
    @SerializedName("CONDOMS_ONLY")
    CONDOMS_ONLY("CONDOMS_ONLY", 2132018599),
    @SerializedName("CONDOMS_AND_PREP")
    CONDOMS_AND_PREP("CONDOMS_AND_PREP", 2132018600),
    @SerializedName("TAKING_PREP")
    TAKING_PREP("TAKING_PREP", 2132018602),
    @SerializedName("CONDOMS_AND_STAYING_UNDETECTABLE")
    CONDOMS_AND_STAYING_UNDETECTABLE("CONDOMS_AND_STAYING_UNDETECTABLE", 2132018601),
    @SerializedName("STAYING_UNDETECTABLE")
    STAYING_UNDETECTABLE("STAYING_UNDETECTABLE", 2132018603),

    ;

    private final String key;
    private final int displayString;

    SaferSexPracticesEnum(String key, int displayString) {
        this.key = key;
        this.displayString = displayString;
    }

    public static SaferSexPracticesEnum get(String key) {
        if (key == null) {
            return UNSPECIFIED;
        }

        for (SaferSexPracticesEnum sspe : SaferSexPracticesEnum.values()) {
            if (sspe.getKey().equalsIgnoreCase(key)) {
                return sspe;
            }
        }

        return UNSPECIFIED;
    }

    /**
     * Streams all constants in declaration order, drops UNSPECIFIED and returns a new array
     * holding the other five.
     */
    public static SaferSexPracticesEnum[] getValuesWithoutUnspecified() {
        return Arrays.stream(SaferSexPracticesEnum.values()).filter(saferSexPracticesEnum -> saferSexPracticesEnum != UNSPECIFIED).toArray(SaferSexPracticesEnum[]::new);
    }

    public String getDisplayString() {
        // Every key is distinct, so this comparison is true only for UNSPECIFIED.
        if (key.equals(UNSPECIFIED.key)) {
            return null;
        }

        return GrizzlyApplication.getInstance().getString(displayString);
    }

    @NonNull
    public String getKey() {
        return key;
    }

    /**
     * Returns the same resource id that getDisplayString resolves, but without its UNSPECIFIED
     * check.
     */
    public int getTitleResId() {
        return displayString;
    }

}
