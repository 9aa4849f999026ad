/*
 * Each constant carries a string resource id, and getTitleRes hands that id to the caller to
 * resolve into the option's label.
 */
package com.selvevan.grizzly.entity;

import com.selvevan.grizzly.R;

/**
 * What the long-press menu of a chat message offers, with the text each option shows.
 */
public enum ChatMessageOption {
    COPY(R.string.chat_option_copy),
    REPORT(R.string.report_user);

    private final int titleRes;

    ChatMessageOption(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
