/*
 * Binds a PremiumProductsFragment view model to a StatefulLayout and two RecyclerViews, one for
 * feature items and one for products. executeBindings registers the state and both item lists as
 * observed fields, so their changes schedule a rebind. It then sets the state and gives each list
 * an adapter built from the view model's item binder. The product list's layout manager is built
 * only for a new view model or on a full rebind. The other views that have ids are handed to the
 * superclass and are not bound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StatefulLayout;

import app.screens.PremiumProductsFragment;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The premium screen of PremiumProductsFragment: features, and the products in a bottom sheet. */
public class FragmentPremiumBinding extends PremiumProductsFragmentBinding {
    /**
     * Gives the views that have only an id fixed indexes in the mapBindings array: 1, 2, 4, 5 and
     * 6. These are the same indexes the constructor passes to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomSheet, 1);
        sViewsWithIds.put(R.id.premiumDescription, 2);
        sViewsWithIds.put(R.id.skip, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.upgradeButton, 6);
    }

    /**
     * Bits 0x1 to 0x4 mark the state, the feature items and the product items. Bit 0x8 marks a new
     * view model and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView7;
    @NonNull
    private final RecyclerView mboundView8;

    public FragmentPremiumBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine entries: the root at 0, the id-only views at 1, 2, 4, 5 and 6, the product list at
        // 3, and the bound StatefulLayout and feature list at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields registered in executeBindings.
        super(bindingComponent, root, 3, (LinearLayout) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (Toolbar) bindings[5], (Button) bindings[6]);
        ((View) bindings[0]).setTag(null);
        this.mboundView7 = (StatefulLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        // productsRecyclerView comes from bindings[3] through the superclass and carries a
        // binding, so its tag is cleared too.
        this.productsRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((PremiumProductsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PremiumProductsFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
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
        PremiumProductsFragment viewModel = this.viewModel;
        // With no view model, nothing is registered or changed.
        if (viewModel != null) {
            updateRegistration(0, viewModel.getStateLiveData());
            updateRegistration(1, viewModel.getFeatureItems());
            updateRegistration(2, viewModel.getListItems());
            this.mboundView7.setState(viewModel.getStateLiveData().get());
            // The adapters are set from the view model's binders and lists on every run, including
            // runs caused only by a state change.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView8, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getFeatureBinder()), viewModel.getFeatureItems(), null, null, null, null);
            BindingRecyclerViewAdapters.setAdapter(this.productsRecyclerView, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.getProductBinder()), viewModel.getListItems(), null, null, null, null);
            // 0x18 is the view model bit plus the full-rebind bit. After setViewModel the flags
            // hold 0x8, and 0x8 & 0x18 is nonzero, so a new layout manager is built. A product
            // list change alone sets 0x4, 0x4 & 0x18 is 0, and the current layout manager stays.
            if ((dirtyFlags & 0x18L) != 0) {
                this.productsRecyclerView.setLayoutManager(viewModel.createLayoutManager());
            }
        }
    }
}
