/*
 * Lists what is being looked for, each with a key and a title resource id. Unlike the lookups here
 * that fall back to UNSPECIFIED or NONE, get returns null for a null or unknown key, so callers
 * must handle null.
 */
package com.selvevan.grizzly.enums;

import com.google.gson.annotations.SerializedName;

public enum LookingForEnum {

    @SerializedName("DATES")
    DATES("DATES", 2132017797),
    /**
     * The constant is CASUAL, but its key and JSON name are HOOKUP, so get("hookup") returns
     * CASUAL.
     */
    @SerializedName("HOOKUP")
    CASUAL("HOOKUP", 2132017795),
    @SerializedName("FRIENDSHIP")
    FRIENDSHIP("FRIENDSHIP", 2132017798),
    @SerializedName("RELATIONSHIP")
    RELATIONSHIP("RELATIONSHIP", 2132017801),
    @SerializedName("CHAT_ONLY")
    CHAT_ONLY("CHAT_ONLY", 2132017796),
    @SerializedName("NETWORKING")
    NETWORKING("NETWORKING", 2132017800),

    ;

    private String mKey;
    private final int mTitleResId;

    LookingForEnum(String key, int titleResId) {
        mKey = key;
        mTitleResId = titleResId;
    }

    public static LookingForEnum get(String key) {
        if (key == null) {
            return null;
        }

        for (LookingForEnum lfe : LookingForEnum.values()) {
            if (lfe.getKey().equalsIgnoreCase(key)) {
                return lfe;
            }
        }

        return null;
    }

    public String getKey() {
        return mKey;
    }

    public int getTitleResId() {
        return mTitleResId;
    }
}
