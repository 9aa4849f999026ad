package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import emoticons.EmoticonsViewModel;

/**
 * Holds only an EmoticonsViewModel variable; no views are exposed.
 */
public abstract class ContentBinding extends ViewDataBinding {
    protected EmoticonsViewModel mVm;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
