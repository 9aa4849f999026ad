/*
 * Base for a saved phrase row binding. It only declares the SavedPhrase item field for subclasses
 * to set and bind, and holds no views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import entity.SavedPhrase;

public abstract class BaseItemSavedPhrasesItemBinding extends ViewDataBinding {
    protected SavedPhrase item;

    protected BaseItemSavedPhrasesItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
