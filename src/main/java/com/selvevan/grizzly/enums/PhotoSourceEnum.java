/*
 * Plain enum without fields; the chooser's answer is always one of its two constants.
 */
package com.selvevan.grizzly.enums;

/**
 * Where a photo to upload came from: the two choices of the photo source chooser.
 */
public enum PhotoSourceEnum {
    CAMERA, GALLERY
}
