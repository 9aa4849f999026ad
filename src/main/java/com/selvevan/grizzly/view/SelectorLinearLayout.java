/*
 * Adds only the XML constructor; passing the selected state down to the children is ViewGroup's
 * own default behaviour.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A selectable row of a user grid; its children follow its selected state. */
public class SelectorLinearLayout extends LinearLayout {
    public SelectorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
