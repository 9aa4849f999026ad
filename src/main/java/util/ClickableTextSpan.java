/*
 * Java-facing base for link spans that strips the underline from ClickableSpan's styling.
 */
package util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A link inside running text: drawn in the link colour, without an underline; subclasses say what
 * a tap does.
 */
public abstract class ClickableTextSpan extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call sets colour and underline first, so turning the underline off must come
        // after it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
