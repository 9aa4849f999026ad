/*
 * Defines report reasons with the keys ReportReason_1 to ReportReason_6 and text resource ids.
 * toString resolves the text through the application context, and toArray lists those texts in
 * declaration order.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;

public enum ReportReasonsEnum {
    SPAMMER("ReportReason_1", 2132018551),
    FAKE("ReportReason_2", 2132018560),
    HARRASING("ReportReason_3", 2132018561),
    INAPPROPRIATE("ReportReason_4", 2132018562),
    UNDERAGE("ReportReason_5", 2132018563),
    OTHER("ReportReason_6", 2132018564);

    private final String mKey;
    private final int mTextResId;

    ReportReasonsEnum(String mKey, int mTextResId) {
        this.mKey = mKey;
        this.mTextResId = mTextResId;
    }

    /**
     * pos follows declaration order, so it equals the toArray index of the chosen text. It must be
     * 0 to 5; other values throw ArrayIndexOutOfBoundsException.
     */
    public static ReportReasonsEnum getReason(int pos) {
        return ReportReasonsEnum.values()[pos];
    }

    public static String[] toArray() {

        String[] reportReasons = new String[ReportReasonsEnum.values().length];

        for (int i = 0; i < ReportReasonsEnum.values().length; i++) {
            reportReasons[i] = ReportReasonsEnum.values()[i].toString();
        }

        return reportReasons;
    }

    public String getKey() {
        return this.mKey;
    }

    @Override
    public String toString() {
        return GrizzlyApplication.getContext().getString(this.mTextResId);
    }
}
