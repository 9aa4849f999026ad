/*
 * Lists three explore types, each holding resource ids for a title, a short description and a
 * coloured icon. Gson maps JSON names to constants through @SerializedName, and get resolves a
 * name case-insensitively.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.R;

import com.google.gson.annotations.SerializedName;

public enum TypeEnum {
    @SerializedName("DADDY")
    DADDY(
            R.string.k008,
            R.string.daddy_short_description,
            R.drawable.ic_explore_daddy_coloured
    ),
    @SerializedName("HUNTER")
    HUNTER(
            R.string.k011,
            R.string.hunter_short_description,
            R.drawable.ic_explore_hunter_coloured
    ),
    @SerializedName("MISTER")
    MISTER(
            R.string.k013,
            R.string.mister_short_description,
            R.drawable.ic_explore_mister_coloured
    );

    private final int titleResId;
    private final int drawableResId;
    private final int descriptionResId;

    /**
     * The parameters are in the order title, description, drawable, which differs from the field
     * order. Each constant's arguments follow this parameter order.
     */
    TypeEnum(int titleResId,
             int descriptionResId,
             int drawableResId) {
        this.titleResId = titleResId;
        this.drawableResId = drawableResId;
        this.descriptionResId = descriptionResId;
    }

    /**
     * Matches against toString, which is the constant name because this enum does not override it,
     * so "daddy" returns DADDY. A null or unknown input returns null.
     */
    public static TypeEnum get(String key) {
        if (key == null) {
            return null;
        }
        for (TypeEnum _enum : values()) {
            if (_enum.toString().equalsIgnoreCase(key)) {
                return _enum;
            }
        }
        return null;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
