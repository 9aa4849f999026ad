/*
 * Report reasons, each pairing a server key with a localized label string. toString returns the
 * label, so toArray yields display strings in declaration order, and getReason maps a position in
 * that array back to its constant.
 */
package com.selvevan.grizzly.enums;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;

public enum UserReportReasonsV2Enum {
    SPAMMER(
            "ReportReason_10",
            R.string.k0126
    ),
    ESCORT(
            "ReportReason_11",
            R.string.k0127
    ),
    FAKE_PROFILE(
            "ReportReason_12",
            R.string.k0128
    ),
    HARASSMENT(
            "ReportReason_13",
            R.string.k0129
    ),
    NUDITY(
            "ReportReason_14",
            R.string.k012a
    ),
    UNDERAGE(
            "ReportReason_15",
            R.string.k012b
    ),
    SPAM_OF_SOLICITATION(
            "ReportReason_16",
            R.string.k012c
    ),
    OTHER(
            "ReportReason_17",
            R.string.k012d
    );

    private final String mKey;
    private final int mTextResId;

    UserReportReasonsV2Enum(String key, int textResId) {
        this.mKey = key;
        this.mTextResId = textResId;
    }

    /**
     * The index must lie between 0 and 7 and follows the same order as toArray; an index outside
     * that range throws ArrayIndexOutOfBoundsException.
     */
    public static UserReportReasonsV2Enum getReason(int index) {
        return values()[index];
    }

    /**
     * Calls values() on each pass, and each call returns a fresh copy of the constants array.
     */
    public static String[] toArray() {
        String[] reasons = new String[values().length];
        for (int i = 0; i < values().length; i++) {
            reasons[i] = values()[i].toString();
        }
        return reasons;
    }

    public String getKey() {
        return mKey;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the localized label, not the constant name, so code needing an identifier must
        // use getKey or name(). This needs the application context to be available.
        return GrizzlyApplication.getContext().getString(mTextResId);
    }
}
