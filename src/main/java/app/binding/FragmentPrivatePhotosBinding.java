/*
 * Binds a PrivatePhotosFragment view model to a StatefulLayout root, a photo grid and a delete
 * button. executeBindings registers the screen state, photo items, selected count and delete label
 * at indexes 0 to 3, so a change in any of them schedules a rebind. It then refreshes all three
 * views from the current values. The button is enabled only while something is selected, and its
 * click, wired on the full rebind, calls deleteSelectedPhotos on the view model set at that
 * moment.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.view.StatefulLayout;

import app.screens.PrivatePhotosFragment;
import callback.ClickHandler;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/** The private photos of PrivatePhotosFragment: a grid to pick photos and the button that deletes the picked ones. */
public class FragmentPrivatePhotosBinding extends PrivatePhotosBinding implements ClickHandler.ClickListener {

    /**
     * Bits 0x1 to 0x8 mark the screen state, photo items, selected count and delete label. Bit
     * 0x10 marks a new view model and 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final Button mboundView2;
    private final View.OnClickListener mCallback2;

    public FragmentPrivatePhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views, all bound: the StatefulLayout root at 0, the grid at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentPrivatePhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields registered in executeBindings.
        super(bindingComponent, root, 4);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The 2 matches the button's index. onClick has only this one source, so it does not look
        // at the id.
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
            setViewModel((PrivatePhotosFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PrivatePhotosFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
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
        PrivatePhotosFragment viewModel = this.viewModel;
        if (viewModel != null) {
            updateRegistration(0, viewModel.screenState);
            updateRegistration(1, viewModel.photoItems);
            // A selection change arrives at index 2 as bit 0x4, and the rebind it schedules reruns
            // the enabled check below.
            updateRegistration(2, viewModel.selectedCount);
            updateRegistration(3, viewModel.deleteLabel);
            this.mboundView0.setState(viewModel.screenState.get());
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, (ItemBinding) BindingCollectionAdapters.toItemBinding(viewModel.photoItemBinding), viewModel.photoItems, null, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.deleteLabel.get());
            // Example: with 0 selected the button is disabled, so it takes no clicks; with 2
            // selected it is enabled.
            this.mboundView2.setEnabled(viewModel.selectedCount.get() > 0);
        }
        // Only the full rebind attaches the listener.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        PrivatePhotosFragment viewModel = this.viewModel;
        // A click with no view model set does nothing.
        if (viewModel == null) {
            return;
        }
        viewModel.deleteSelectedPhotos();
    }
}
