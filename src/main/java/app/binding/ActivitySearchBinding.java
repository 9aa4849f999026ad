/*
 * Wires a search layout of twenty mapped slots, one of them an included toolbar binding, into
 * SearchPagerBinding's fields, and carries a ChatFragment view model set through id 26. No view is
 * set from the view model here. executeBindings clears the flags and runs the toolbar's own pass.
 * The toolbar also shares this binding's invalidation, pending state and lifecycle owner. Bit 0x1
 * marks the view model and 0x2 a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.screens.ChatFragment;
import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;

public class ActivitySearchBinding extends SearchPagerBinding {
    /**
     * Sized for the same twenty slots that mapBindings fills, indexes 0 through 19.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar_normal layout included under the root, index 0, is bound into slot 7, which
        // is why slot 7 is cast to ToolbarBinding rather than to a view.
        sIncludes.setIncludes(0, new String[]{"toolbar_normal"}, new int[]{7}, new int[]{R.layout.toolbar_normal});
        // Each id maps a view to its slot in the bindings array. Slot 0 is the root and slot 7 is
        // the include, so neither appears here.
        sViewsWithIds.put(R.id.backIcon, 1);
        sViewsWithIds.put(R.id.searchEdit, 2);
        sViewsWithIds.put(R.id.searchInput, 3);
        sViewsWithIds.put(R.id.frame, 4);
        sViewsWithIds.put(R.id.clearIcon, 5);
        sViewsWithIds.put(R.id.searchIcon, 6);
        sViewsWithIds.put(R.id.menuIcon, 8);
        sViewsWithIds.put(R.id.closeButton, 9);
        sViewsWithIds.put(R.id.emptyLayout, 10);
        sViewsWithIds.put(R.id.filterIcon, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.resultsList, 13);
        sViewsWithIds.put(R.id.historyList, 14);
        sViewsWithIds.put(R.id.suggestionList, 15);
        sViewsWithIds.put(R.id.statefulLayout, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.titleView, 18);
        sViewsWithIds.put(R.id.pager, 19);
    }

    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor takes; a slot that holds another type
        // fails with ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (FrameLayout) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (ToolbarBinding) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (ImageButton) bindings[9]
            , (LinearLayout) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[15]
            , (StatefulLayout) bindings[16]
            , (TabLayout) bindings[17]
            , (TextView) bindings[18]
            , (ViewPager2) bindings[19]);
        // Registering the toolbar as contained routes its rebind requests through this binding.
        setContainedBinding(this.toolbar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes a full pass rebind it too, not only this binding.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no flags set here, the toolbar's own pending state still decides the answer, so a
        // caller waiting for pending bindings also waits for the toolbar.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The view model uses id 26 here, not the 34 the other bindings use; any other id returns
        // false.
        if (26 == variableId) {
            setVm((ChatFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(ChatFragment vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The property notification and the scheduled pass happen even though no view reads the
        // view model in executeBindings.
        notifyPropertyChanged(26);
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
        // The toolbar's pending pass runs as part of this one, so both finish in the same step.
        executeBindingsOn(toolbar);
    }
}
