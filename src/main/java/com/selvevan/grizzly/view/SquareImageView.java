/*
 * Forces a square by reusing the width measure spec as the height spec.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view as tall as it is wide (photo grid cells). */
public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact 240 px width the view measures 240 by 240.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
