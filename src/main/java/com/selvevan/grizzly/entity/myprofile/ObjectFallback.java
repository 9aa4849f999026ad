package com.selvevan.grizzly.entity.myprofile;

import java.util.Objects;

public final class ObjectFallback {
    /**
     * Returns {@code obj} if it is not {@code null}, otherwise {@code defaultObj}.
     *
     * @param obj the object to be tested for {@code null}
     * @param defaultObj the object returned when {@code obj} is {@code null}
     * @return {@code obj} if not {@code null}, {@code defaultObj} otherwise
     *
     * @throws NullPointerException if both {@code obj} and {@code defaultObj} are {@code null}
     */
    public static Object coalesce(final Object obj, final Object defaultObj) {
        // A non-null obj is returned without looking at defaultObj, so a null default is allowed
        // in that case.
        if (obj != null) {
            return obj;
        }
        return Objects.requireNonNull(defaultObj, "defaultObj");
    }
}
