/*
 * Wraps any value and resolves its title string resource on each call. The wrapped value is tested
 * against six profile enums in turn, and the first match is asked for getTitleResId. The value is
 * kept as a plain Object, so nothing is checked in the constructor; a wrong type fails only when
 * the title is asked for.
 */
package com.selvevan.grizzly.enums;

/** A profile attribute tag (one of the profile enums) and the string resource of its title. */
public class ProfileAttributeEnum {
    private final Object attribute;

    public ProfileAttributeEnum(Object attribute) {
        this.attribute = attribute;
    }

    /** Throws IllegalArgumentException for a value that is not a profile attribute (e.g. a plain text tag). */
    public int getTitleStringResId() {
        if (attribute instanceof BodyHairEnum) return ((BodyHairEnum) attribute).getTitleResId();
        if (attribute instanceof LookingForEnum) return ((LookingForEnum) attribute).getTitleResId();
        if (attribute instanceof RelationshipStatusEnum) return ((RelationshipStatusEnum) attribute).getTitleResId();
        if (attribute instanceof SaferSexPracticesEnum) return ((SaferSexPracticesEnum) attribute).getTitleResId();
        if (attribute instanceof SexualPositionEnum) return ((SexualPositionEnum) attribute).getTitleResId();
        if (attribute instanceof TypeEnum) return ((TypeEnum) attribute).getTitleResId();
        // Also reached for null, since instanceof is false for null; the message then reads "not a
        // profile attribute: null".
        throw new IllegalArgumentException("not a profile attribute: " + attribute);
    }
}
