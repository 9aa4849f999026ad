/*
 * Binds a saved filter row to a FilterPresetItem. executeBindings shows the name of the
 * NamedFilterEntity held in the item's observable field, and two ClickHandler callbacks route row
 * and delete taps back through onClick to the item. setViewModel sets bit 0x2, a change in the
 * observed field sets 0x1 and invalidateAll sets 0x4. The listeners are attached only on a full
 * rebind, while the name is refreshed on any bit.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.NamedFilterEntity;

import app.chat.banner.FilterPresetItem;
import callback.ClickHandler;

/**
 * Binding of a saved filter row: the filter's name, a tap on the row selects it and the delete icon
 * removes it. Bits: 0x1 the item field, 0x2 the view model, 0x4 full rebind.
 */
public class ItemSavedFiltersBinding extends FilterPresetItemBinding implements ClickHandler.ClickListener {

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final TextView mboundView1;

    @NonNull
    private final ImageView mboundView2;

    /**
     * Created once and reused, so rebinding never allocates listeners; ids 1 and 2 tell onClick
     * which view was tapped.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public ItemSavedFiltersBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root and the two views tagged binding_1 and binding_2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemSavedFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the view model's item, observed in slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Made after the views are assigned but before invalidateAll, because the first bind
        // attaches them.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (34 == variableId) {
            setViewModel((FilterPresetItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterPresetItem viewModel) {
        // Only bit 0x2 is set here; the item field is registered in the next executeBindings, not
        // in this method.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change with field id 0 from slot 0 counts; other reports return false and cause
        // no rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterPresetItem viewModel = this.viewModel;
        String name = null;
        // The 0x7 mask covers all three bits, so any change rereads the name. A null view model,
        // field or entity leaves it null.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<NamedFilterEntity> item = viewModel != null ? viewModel.getItem() : null;
            // Watching the field rebinds the row when another entity is put in it.
            updateRegistration(0, item);
            NamedFilterEntity entity = item != null ? item.get() : null;
            if (entity != null) {
                name = entity.getName();
            }
        }
        // The callbacks never change, so they are attached only on a full rebind (0x4), which the
        // constructor's invalidateAll triggers first.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null name shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FilterPresetItem viewModel = this.viewModel;
        // The view model is read once; a tap with none set does nothing.
        if (viewModel == null) {
            return;
        }
        // Source 1 is the row, which carries mCallback1. Any other id, here only 2 from the delete
        // icon, deletes the filter.
        if (sourceId == 1) {
            viewModel.onSelectClicked();
        } else {
            viewModel.onDeleteClicked();
        }
    }
}
