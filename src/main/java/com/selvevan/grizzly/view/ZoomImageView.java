/*
 * ZoomageView subclass with only the XML constructor; the zoom gestures come entirely from
 * ZoomageView.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jsibbold.zoomage.ZoomageView;

/** A full-screen photo that pinches and double-taps to zoom. */
public class ZoomImageView extends ZoomageView {
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
