/*
 * Calls pass from onItemBind to bind and then to bindItemView, so a subclass can override any one
 * of the three and still receive every item.
 */
package itembinding;

import androidx.annotation.NonNull;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * An OnItemBind whose subclasses choose each item's layout under one of three names: bind,
 * bindItemView or onItemBind. Each default passes on to the next name, so the one a subclass
 * overrides is reached.
 */
public abstract class BaseItemBinder<T> implements OnItemBind<T> {
    @Override
    public void onItemBind(@NonNull ItemBinding itemBinding, int position, T item) {
        bind(itemBinding, position, item);
    }

    public void bind(@NonNull ItemBinding itemBinding, int position, T item) {
        bindItemView(itemBinding, position, item);
    }

    public void bindItemView(@NonNull ItemBinding itemBinding, int position, T item) {
        // This is the end of the chain: a subclass that overrides none of the three fails on its
        // first item, and the exception message names the subclass and the item.
        throw new IllegalStateException(getClass().getName() + " binds no layout for " + item);
    }
}
