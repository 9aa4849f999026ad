/*
 * Binds one GIF cell. The bind pass shows the item's URL as a GIF in the root ImageView and makes
 * a tap hand the item to ChatViewModel.onGiphySelected. The item (id 14) and the view model (id
 * 34) are set only through setVariable, which stores the value, marks the data bit and schedules a
 * pass without notifying property listeners.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.BindingAdapters;
import items.MessageItems;
import viewmodel.ChatViewModel;

/** A GIF of the chat input's GIF grid: its picture, and a tap hands it to the chat. */
public class ItemGiphyBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;
    private MessageItems.GiphySelectable item;
    private ChatViewModel viewModel;

    public ItemGiphyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            item = (MessageItems.GiphySelectable) variable;
        } else if (34 == variableId) {
            viewModel = (ChatViewModel) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MessageItems.GiphySelectable item = this.item;
        ChatViewModel viewModel = this.viewModel;
        if (item != null) {
            // The layout root must be an ImageView, or this cast throws.
            BindingAdapters.setAsGif((ImageView) getRoot(), item.getUrl());
            // The lambda holds the item and view model of this pass. If the view model is set
            // after the item, the next pass replaces this listener with one that has it.
            getRoot().setOnClickListener(view -> {
                if (viewModel != null) viewModel.onGiphySelected(item);
            });
        }
    }
}
