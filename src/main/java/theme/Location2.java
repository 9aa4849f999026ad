/*
 * Keeps one colour int, set at construction, and paints it as the background of each view passed
 * to applyTo.
 */
package theme;

import android.view.View;

import androidx.annotation.ColorInt;

/** The colour scheme a host gives the list pages it shows (ContentStyleable): their background. */
public class Location2 {
    @ColorInt
    private final int backgroundColor;

    public Location2(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void applyTo(View view) {
        view.setBackgroundColor(backgroundColor);
    }
}
