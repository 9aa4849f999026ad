/*
 * A ChipGroup subtype with only the XML inflation constructor, so layouts can name it but code
 * cannot build it from a Context alone.
 */
package app.binding;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;

/** The group of filter chips on the filter screen (layout activity_filter). */
public class FilterChipGroup extends ChipGroup {

    public FilterChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
