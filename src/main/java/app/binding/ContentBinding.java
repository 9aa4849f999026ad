package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import content.ContentHolder;
import emoticons.EmoticonsViewModel;

/**
 * Base binding whose state is a ContentHolder or an EmoticonsViewModel variable for subclasses to bind.
 */
public abstract class ContentBinding extends ViewDataBinding {
    protected ContentHolder content;
    protected EmoticonsViewModel mVm;

    protected ContentBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }

}
