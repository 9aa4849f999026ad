/*
 * Binds a single chip text view that is also the layout root. It has no variables or observed
 * fields, so the one binding pass that matters is the first after invalidateAll. That pass applies
 * a fixed background colour and border dimension through CardStyles.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.R;

import location.CardStyles;

/**
 * The chip text view is stored by the base class, and this class adds only the dirty bit.
 */
public class ViewEnumChipBinding extends ViewEnumChipBindingBase {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    // dirty flag
    private long dirtyFlags = -1;

    public ViewEnumChipBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is the chip text view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
    }

    private ViewEnumChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; bindings[0] is passed as chipText because the root is the text
        // view.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        this.chipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit; it is set again each time invalidateAll runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing a value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only after invalidateAll, because the colour and the border come from fixed
        // resources.
        if ((dirtyFlags & 0x1L) != 0) {
            CardStyles.apply(this.chipText, getColorFromResource(this.chipText, R.color.ultraLightBackground), null, this.chipText.getResources().getDimension(R.dimen.button_border), 0f, 0f, 0f, 0f, null, null, null, null, null, null, null);
        }
    }
}
