/*
 * Abstract binding base for a layout whose root holds a FrameLayout exposed as container, with an
 * EncounterItem variable left for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chat.gallery.EncounterItem;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    protected EncounterItem headerBinding;
    protected FrameBinding(Object obj, View view, int localFieldCount, FrameLayout frameLayout) {
        super(obj, view, localFieldCount);
        // The FrameLayout is supplied already resolved by the subclass constructor and is only
        // stored here.
        container = frameLayout;
    }

}
