/*
 * Binding that finds a search input, a GiphyGridView and a search icon by id and passes them to
 * GifSearchBinding. setViewModel stores a GifViewModel in the inherited field, sets bit 0x1,
 * notifies property 34 and requests a rebind. executeBindings writes no views and only clears the
 * flags, so 0x1 and the initial 0x2 just keep hasPendingBindings true until the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import app.chat.gallery.GifViewModel;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.selvevan.grizzly.R;

public class DialogChatGifBottomSheetBinding extends GifSearchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here must match the casts in the private constructor: input in 1, grid
        // in 2, icon in 3.
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.gifGrid, 2);
        sViewsWithIds.put(R.id.searchIcon, 3);
    }

    private long mDirtyFlags = -1L;

    public DialogChatGifBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogChatGifBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, since nothing here is observed.
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[1], (GiphyGridView) bindings[2], (AppCompatImageView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, kept apart from the model bit 0x1.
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
        // Only variable id 34 is routed to setViewModel; any other id returns false.
        if (34 == variableId) {
            setViewModel((GifViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GifViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is ORed in so that a pending full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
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
    }
}
