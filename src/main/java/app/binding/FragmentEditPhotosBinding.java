/*
 * Binds ProfilePhotosFragment to a StatefulLayout, six ImageViews for the public photo slots and a
 * RecyclerView for the private photos. Local field slots 0 to 7 hold the layout state, the six
 * slot fields and the photo list, so bit 0x100 marks a new view model and 0x200 a full rebind.
 * executeBindings rebinds every view whenever a view model is present and checks the flags only
 * for the click listeners. A tap on a slot calls back with whatever photo is in that slot at the
 * moment of the tap.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import app.screens.ProfilePhotosFragment;
import callback.ClickHandler;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** The six public photo slots and the private photo grid of ProfilePhotosFragment. */
public class FragmentEditPhotosBinding extends ProfilePhotosBinding implements ClickHandler.ClickListener {

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only 0x200, so the
     * first pass attaches the click handlers.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final StatefulLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final RecyclerView mboundView7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public FragmentEditPhotosBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight tagged views: 0 is the state layout, 1 to 6 are the slots in order, and 7 is the
        // private list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private FragmentEditPhotosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, matching registrations 0 to 7.
        super(bindingComponent, root, 8);
        this.mboundView0 = (StatefulLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RecyclerView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Source ids 1 to 6 line up with mboundView1 to mboundView6 here and with photoSlot1 to
        // photoSlot6 in onClick.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
            setViewModel((ProfilePhotosFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfilePhotosFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // The bit is 1 << slot, so a change to photoSlot3 in slot 3 sets 0x8; the highest
                // slot is 7, so this never reaches the 0x100 view model bit.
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
        ProfilePhotosFragment viewModel = this.viewModel;
        // The flags are not checked here: any pending pass, even one caused by a single slot
        // change, reloads all six images and resets the list adapter. With no view model nothing
        // is rebound, and earlier registrations stay in place.
        if (viewModel != null) {
            // Registering before reading means a later change to the state or the list schedules
            // another pass.
            updateRegistration(0, viewModel.stateLayout);
            updateRegistration(7, viewModel.photoItems);
            this.mboundView0.setState(viewModel.stateLayout.get());
            updateRegistration(1, viewModel.photoSlot1);
            setPhoto(this.mboundView1, viewModel.photoSlot1.get());
            updateRegistration(2, viewModel.photoSlot2);
            setPhoto(this.mboundView2, viewModel.photoSlot2.get());
            updateRegistration(3, viewModel.photoSlot3);
            setPhoto(this.mboundView3, viewModel.photoSlot3.get());
            updateRegistration(4, viewModel.photoSlot4);
            setPhoto(this.mboundView4, viewModel.photoSlot4.get());
            updateRegistration(5, viewModel.photoSlot5);
            setPhoto(this.mboundView5, viewModel.photoSlot5.get());
            updateRegistration(6, viewModel.photoSlot6);
            setPhoto(this.mboundView6, viewModel.photoSlot6.get());
            // placeholderDrawable is passed as the item binding argument and photoItems as the
            // list.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView7, viewModel.placeholderDrawable, viewModel.photoItems, null, null, null, null);
        }
        // The handlers are fixed fields, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // A tap before a view model is set is ignored.
        ProfilePhotosFragment viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Ids outside 1 to 6 match no case and do nothing.
        switch (sourceId) {
            case 1:
                // The slot is read at tap time, so an empty slot sends null and a photo that was
                // just replaced sends the new one; all six slots pass false.
                viewModel.onPhotoClicked(view, viewModel.photoSlot1.get(), false);
                break;
            case 2:
                viewModel.onPhotoClicked(view, viewModel.photoSlot2.get(), false);
                break;
            case 3:
                viewModel.onPhotoClicked(view, viewModel.photoSlot3.get(), false);
                break;
            case 4:
                viewModel.onPhotoClicked(view, viewModel.photoSlot4.get(), false);
                break;
            case 5:
                viewModel.onPhotoClicked(view, viewModel.photoSlot5.get(), false);
                break;
            case 6:
                viewModel.onPhotoClicked(view, viewModel.photoSlot6.get(), false);
                break;
        }
    }

    /**
     * An empty slot passes a null URL; otherwise the photo's square image URL is used.
     */
    private static void setPhoto(ImageView view, PhotoEntity photo) {
        BindingAdapters.setImageUrl(view, photo != null ? photo.getSquare() : null);
    }
}
