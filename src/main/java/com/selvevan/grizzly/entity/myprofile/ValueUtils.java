/*
 * coalesce returns the value unless it is null; for example, coalesce(null, "-") returns "-".
 */
package com.selvevan.grizzly.entity.myprofile;

/**
 * Fills in the "not set" marker for a value the server left out.
 */
public class ValueUtils {
    public static <T> T coalesce(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
