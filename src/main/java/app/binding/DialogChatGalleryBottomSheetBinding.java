/*
 * Binding that hands a TabLayout and a ViewPager2, found by id, to ChatGalleryBinding and binds no
 * data itself. The constructor maps the views, tags the root, sets bit 0x1 and requests a rebind,
 * and executeBindings only clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.R;

public class DialogChatGalleryBottomSheetBinding extends ChatGalleryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids land in the slots given here: tabLayout in slot 1 and vpPhotos in slot 2.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.vpPhotos, 2);
    }

    private long mDirtyFlags = -1L;

    public DialogChatGalleryBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogChatGalleryBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in those slots, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so this always returns false.
        return false;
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
