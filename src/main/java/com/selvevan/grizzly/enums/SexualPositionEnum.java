/*
 * Defines six sexual positions, each carrying a lookup key, a title string resource, an icon
 * drawable and a numeric priority, with Gson mapping JSON strings to constants through
 * @SerializedName. get resolves a key to a constant. getPrioritySexualPositions collapses a list
 * of selected positions into one value, and getRemoteResult expands a value back into the list it
 * stands for. Together they round-trip the combined TOP_VERS and BOTTOM_VERS values.
 * getDisplayString turns the title resource into text through the application instance.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.annotations.SerializedName;

public enum SexualPositionEnum {
    @SerializedName("TOP")
    TOP(
            "TOP",
            R.string.guy_bottom_top,
            R.drawable.ic_bottom_tab_top,
            1
    ),
    @SerializedName("TOP_VERS")
    TOP_VERS(
            "TOP_VERS",
            R.string.guy_bostom_topvers,
            R.drawable.ic_bottom_tab_top_vers,
            2
    ),
    @SerializedName("VERSATILE")
    VERSATILE(
            "VERSATILE",
            R.string.guy_bottom_vers,
            R.drawable.ic_bottom_tab_vers,
            3
    ),
    @SerializedName("BOTTOM_VERS")
    BOTTOM_VERS(
            "BOTTOM_VERS",
            R.string.guy_bottom_bottomvers,
            R.drawable.ic_bottom_tab_bottom_vers,
            4
    ),
    @SerializedName("BOTTOM")
    BOTTOM(
            "BOTTOM",
            R.string.guy_bottom_bottom,
            R.drawable.ic_bottom_tab_bottom,
            5
    ),
    @SerializedName("SIDE")
    SIDE(
            "SIDE",
            R.string.guy_bottom_side,
            R.drawable.ic_bottom_tab_side,
            6
    );

    private final String key;
    private final int titleResId;
    private final int drawableResId;
    /**
     * Lower numbers win in getPrioritySexualPositions; the constants use 1 through 6 in
     * declaration order.
     */
    private final int priority;

    SexualPositionEnum(
            String key,
            int titleResId,
            int drawableResId,
            int priority
    ) {
        this.key = key;
        this.titleResId = titleResId;
        this.drawableResId = drawableResId;
        this.priority = priority;
    }

    /**
     * Compares the input with each key ignoring case, so "top_vers" returns TOP_VERS. A null or
     * unmatched input returns null instead of throwing as valueOf would.
     */
    public static SexualPositionEnum get(String key) {
        if (key == null) {
            return null;
        }
        for (SexualPositionEnum _enum : values()) {
            if (_enum.getKey().equalsIgnoreCase(key)) {
                return _enum;
            }
        }
        return null;
    }

    /**
     * Builds a new list of every constant in declaration order on each call.
     */
    public static List<SexualPositionEnum> getActualSexualPositions() {
        return Arrays.stream(values()).collect(Collectors.toList());
    }

    /**
     * Reduces a user's selections to one value; a null or empty list gives null.
     */
    public static SexualPositionEnum getPrioritySexualPositions(List<SexualPositionEnum> sexualPositions) {
        if (sexualPositions == null || sexualPositions.isEmpty()) {
            return null;
        }

        // The combination checks run before the priority fallback, so [TOP, VERSATILE] gives
        // TOP_VERS even though TOP alone has the lowest priority. Their order matters: [TOP,
        // BOTTOM, VERSATILE] matches this check first and yields TOP_VERS.
        if (sexualPositions.contains(TOP) && sexualPositions.contains(VERSATILE)) {
            return TOP_VERS;
        }

        if (sexualPositions.contains(BOTTOM) && sexualPositions.contains(VERSATILE)) {
            return BOTTOM_VERS;
        }

        // With no combination, the lowest priority wins: [SIDE, BOTTOM] gives BOTTOM, because 5 is
        // less than 6.
        return Collections.min(sexualPositions, Comparator.comparingInt(SexualPositionEnum::getPriority));
    }

    @NonNull
    public String getDisplayString() {
        // Looks the string up through the application singleton, so the text follows the current
        // locale and needs that instance to exist.
        return GrizzlyApplication.getInstance().getString(titleResId);
    }

    public Integer getDrawableResId() {
        return drawableResId;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Inverse of getPrioritySexualPositions for the combined values: TOP_VERS gives [TOP,
     * VERSATILE] and BOTTOM_VERS gives [BOTTOM, VERSATILE]. Every other value gives a one-element
     * list of itself, and List.of makes each result unmodifiable.
     */
    public List<SexualPositionEnum> getRemoteResult() {
        if (this == TOP_VERS) {
            return List.of(TOP, VERSATILE);
        } else if (this == BOTTOM_VERS) {
            return List.of(BOTTOM, VERSATILE);
        } else {
            return List.of(this);
        }
    }

    public int getTitleResId() {
        return titleResId;
    }
}
