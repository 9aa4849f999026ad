/*
 * ViewPager subclass that defines only the XML constructor, so it behaves exactly like ViewPager
 * and is built by inflating a layout.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The user profile screen's pager. */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
