/*
 * RangeSlider subclass with only the XML constructor; thumbs, values and listeners all come from
 * RangeSlider itself.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.RangeSlider;

/** A two-thumb slider for a min-max range (age, height, weight, distance filters). */
public class RangeSeekBar extends RangeSlider {
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
