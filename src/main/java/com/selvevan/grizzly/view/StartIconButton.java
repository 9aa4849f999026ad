/*
 * MaterialButton whose leading icon can be set from a nullable resource id.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/**
 * A button that shows an optional icon before its text, set by drawable resource (null removes it).
 */
public class StartIconButton extends MaterialButton {

    public StartIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartDrawable(@Nullable @DrawableRes Integer drawableRes) {
        // The parameter is Integer, not int, so a binding can pass null. Mapping null to 0 avoids
        // unboxing null and asks setIconResource for no icon.
        setIconResource(drawableRes == null ? 0 : drawableRes);
    }
}
