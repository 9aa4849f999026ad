package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import content.ContentHolder;

/**
 * Base binding whose only state is a ContentHolder variable for subclasses to bind.
 */
public abstract class ContentBinding extends ViewDataBinding {
    protected ContentHolder content;

    protected ContentBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

}
