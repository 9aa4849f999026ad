/*
 * Binds a choice row of a selector list. The root's click listener, the title text and the
 * visibility of the check image follow the clickListener, title and selected values. Four setters,
 * reached through setVariable ids 3, 25, 10 and 21, each store a value in the parent's fields, set
 * the same data bit and schedule a pass. Because they share one bit, changing any one of them
 * rebinds all three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

/** A choice row: its title, a check mark when selected; a tap goes to the click listener. */
public class ItemFilterEnumSelectorBinding extends SelectableItemBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    public ItemFilterEnumSelectorBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemFilterEnumSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root itself, and clearing its tag here is why there is no separate
        // root.setTag(null).
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full bit 0x2: the first pass runs before any setter is called, because 0x2 & 0x3 is
            // nonzero.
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
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (25 == variableId) {
            setTitle((String) variable);
        } else if (10 == variableId) {
            setItems((List) variable);
        } else if (21 == variableId) {
            // The cast unboxes a Boolean, so passing null for id 21 throws a NullPointerException.
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItems(List items) {
        this.items = items;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes the tap handler. A non-null one also makes the root
            // clickable.
            this.mboundView0.setOnClickListener(clickListener);
            // The adapter skips the write when the text is unchanged, so a rebind caused by
            // another field does not reset the title.
            TextViewBindingAdapter.setText(this.mboundView1, title);
            // INVISIBLE keeps the mark's space where GONE would not, so the title does not shift
            // when the selection changes. Example: selected false hides the mark but the row
            // layout stays the same.
            this.mboundView2.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
