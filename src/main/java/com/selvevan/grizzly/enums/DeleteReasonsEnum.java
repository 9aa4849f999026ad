/*
 * Defines delete reasons, each with a key and a text resource id. toString resolves the text
 * through the application context, and toArray lists those texts in declaration order. getReason
 * maps a position in that array back to a constant.
 */
package com.selvevan.grizzly.enums;

import com.selvevan.grizzly.GrizzlyApplication;

public enum DeleteReasonsEnum {
    BOYFRIEND("DeleteReason_1", 2132017483),
    DIFFERENT_APP("DeleteReason_2", 2132017484),
    NO_PROFILES("DeleteReason_3", 2132017485),
    UNHAPPY("DeleteReason_4", 2132017486),
    OTHER("DeleteReason_4", 2132017487);
    private final String mKey;
    private final int mTextResId;

    DeleteReasonsEnum(String mKey, int mTextResId) {
        this.mKey = mKey;
        this.mTextResId = mTextResId;
    }

    /**
     * pos must be from 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static DeleteReasonsEnum getReason(int pos) {
        return DeleteReasonsEnum.values()[pos];
    }

    public static String[] toArray() {

        String[] deleteReasons = new String[DeleteReasonsEnum.values().length];

        for (int i = 0; i < DeleteReasonsEnum.values().length; i++) {
            deleteReasons[i] = DeleteReasonsEnum.values()[i].toString();
        }

        return deleteReasons;
    }

    public String getKey() {
        return this.mKey;
    }

    @Override
    public String toString() {
        return GrizzlyApplication.getContext().getString(this.mTextResId);
    }
}
