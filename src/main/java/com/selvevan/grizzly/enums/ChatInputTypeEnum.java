/*
 * Plain enum without fields; code switches on its five constants, one for each input panel.
 */
package com.selvevan.grizzly.enums;

/**
 * Which panel the chat input shows: the text field or one of the pickers.
 */
public enum ChatInputTypeEnum {
    TEXT, STICKERS, EMOJIS, GIPHY, PHOTOS
}
