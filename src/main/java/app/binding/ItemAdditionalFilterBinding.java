/*
 * Binds one filter entry: the item's label goes into the TextView, and its checked observable
 * drives the container's selected state. Setting the filter or the item only sets bit 0 and
 * requests a rebind. executeBindings then registers the checked observable as local field 0, so
 * its changes come back through onFieldChange and start another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

import app.dialog.BuildFilter;
import app.model.FilterItemViewModel;
import com.selvevan.grizzly.BR;

/** A filter chip of the grids (FilterItemViewModel under "data"): its label, ticked while on; a tap toggles it. */
public class ItemAdditionalFilterBinding extends LabelBinding {
    /**
     * Not observed itself; only its checked observable is watched, and the label is read once per
     * pass.
     */
    private FilterItemViewModel item;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the label view; slot 0 is the container root.
        sViewsWithIds.put(R.id.label, 1);
    }

    private long mDirtyFlags = -1L;

    public ItemAdditionalFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemAdditionalFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the item's checked observable.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[1]);
        this.layout.setTag(null);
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
        boolean variableSet = true;
        // Variable id 8 carries the filter and BR.data the item; any other id returns false.
        if (8 == variableId) {
            setFilter((BuildFilter) variable);
        } else if (BR.data == variableId) {
            setItem((FilterItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFilter(BuildFilter filter) {
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setItem(FilterItemViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification from the watched observable marks a rebind, whatever its field id.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        FilterItemViewModel item = this.item;
        // With no item set, the views keep what they showed last.
        if (item != null) {
            // Registering on each pass replaces any earlier watch at local id 0 with the current
            // item's checked observable.
            updateRegistration(0, item.getChecked());
            this.label.setText(item.getLabel().get());
            this.layout.setSelected(item.getChecked().get());
            // A new listener is set on each pass; it captures this pass's item and calls its
            // onClick.
            this.layout.setOnClickListener(view -> item.onClick());
        }
    }
}
