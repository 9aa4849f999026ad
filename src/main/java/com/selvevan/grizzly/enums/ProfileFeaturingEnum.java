/*
 * Holds featuring states, each with a key, a string resource and a color resource. get maps a key
 * case-insensitively and falls back to NONE for null or unknown keys, so it never returns null.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum ProfileFeaturingEnum {
    @SerializedName("waiting")
    WAITING("waiting", 2132017543, 2131100844),
    @SerializedName("approved")
    APPROVED("approved", 2132017541, 2131100842),
    @SerializedName("rejected")
    REJECTED("rejected", 2132017542, 2131100843),
    NONE("", 2132018583, 2131099862)

    ;

    private String mKey;
    private int mStringRes;
    private int mColorRes;

    ProfileFeaturingEnum(String key, int stringRes, int colorRes) {
        this.mKey = key;
        this.mStringRes = stringRes;
        this.mColorRes = colorRes;
    }

    public static ProfileFeaturingEnum get(String key) {
        if (key == null) {
            return NONE;
        }

        for (ProfileFeaturingEnum pfe : ProfileFeaturingEnum.values()) {
            if (pfe.getKey().equalsIgnoreCase(key)) {
                return pfe;
            }
        }

        return NONE;
    }

    public int getColorRes() {
        return mColorRes;
    }

    public String getKey() {
        return mKey;
    }

    public int getStringRes() {
        return mStringRes;
    }
}
