/*
 * Lists relationship statuses, each with a key used for JSON and lookups, a title resource and a
 * drawable resource. get matches keys case-insensitively and returns UNSPECIFIED for null or
 * unknown keys. getTitle resolves the title through the application instance but yields null for
 * UNSPECIFIED. getFilteredValues gives a shorter fixed selection.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;

import com.google.gson.annotations.SerializedName;

public enum RelationshipStatusEnum {

    @SerializedName("UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED", 2132017865, 2131231313),
    @SerializedName("SINGLE")
    SINGLE("SINGLE", 2132018545, 2131231313),
    /**
     * Here the constant name and key differ: IN_RELATIONSHIP has the key IN_A_RELATIONSHIP, so get
     * needs the key and not name().
     */
    @SerializedName("IN_A_RELATIONSHIP")
    IN_RELATIONSHIP("IN_A_RELATIONSHIP", 2132018540, 2131231313),
    @SerializedName("OPEN_RELATIONSHIP")
    OPEN_RELATIONSHIP("OPEN_RELATIONSHIP", 2132018543, 2131231313),
    @SerializedName("COMPLICATED")
    COMPLICATED("COMPLICATED", 2132018541, 2131231313),
    @SerializedName("DATING")
    DATING("DATING", 2132018535, 2131231313),
    @SerializedName("ENGAGED")
    ENGAGED("ENGAGED", 2132018538, 2131231313),
    /**
     * Most constants share one drawable id. MARRIED and OTHER each use their own, while SEPARATED
     * and PARTNERED share a third.
     */
    @SerializedName("MARRIED")
    MARRIED("MARRIED", 2132018542, 2131231310),
    @SerializedName("IN_A_POLYAMOROUS_RELATIONSHIP")
    IN_A_POLYAMOROUS_RELATIONSHIP("IN_A_POLYAMOROUS_RELATIONSHIP", 2132018539, 2131231313),
    @SerializedName("WIDOWED")
    WIDOWED("WIDOWED", 2132018546, 2131231313),
    @SerializedName("SEPARATED")
    SEPARATED("SEPARATED", 2132018544, 2131231312),
    @SerializedName("DIVORCED")
    DIVORCED("DIVORCED", 2132018537, 2131231313),
    @SerializedName("OTHER")
    OTHER("OTHER", 2132017627, 2131231311),
    @SerializedName("ASK_ME")
    ASK_ME("ASK_ME", 2132017250, 2131231313),

    @SerializedName("PARTNERED")
    PARTNERED("PARTNERED", 2132018206, 2131231312);

    private final String mKey;
    private final int mTitleResId;
    private final int mDrawableResId;

    RelationshipStatusEnum(String key, int titleResId, int drawableResId) {
        mKey = key;
        mTitleResId = titleResId;
        mDrawableResId = drawableResId;
    }

    public static RelationshipStatusEnum get(String key) {
        if (key == null) {
            return UNSPECIFIED;
        }

        for (RelationshipStatusEnum rse : RelationshipStatusEnum.values()) {
            if (rse.getKey().equalsIgnoreCase(key)) {
                return rse;
            }
        }

        return UNSPECIFIED;
    }

    /**
     * Builds a new array on each call holding six constants in this order, so a caller changing it
     * affects no other caller.
     */
    public static RelationshipStatusEnum[] getFilteredValues() {
        return new RelationshipStatusEnum[]{SINGLE, PARTNERED, OPEN_RELATIONSHIP, MARRIED, DATING, OTHER};
    }

    /**
     * Boxes the int field into an Integer, so the result is never null.
     */
    public Integer getDrawableResId() {
        return mDrawableResId;
    }

    public String getKey() {
        return mKey;
    }

    public String getTitle() {
        if (mKey.equals(UNSPECIFIED.mKey)) {
            return null;
        }
        return GrizzlyApplication.getInstance().getString(mTitleResId);
    }

    public int getTitleResId() {
        return mTitleResId;
    }

}
