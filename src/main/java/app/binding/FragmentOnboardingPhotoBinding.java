/*
 * Shows six photo slots of a PhotoGridFragment view model on the onboarding photo screen, and
 * routes clicks on them and on a back view and a close view to the view model. executeBindings
 * registers each slot observable at indexes 0 to 5 and loads each slot's current photo into its
 * ImageView through setPhoto. On the full rebind it also attaches eight click handlers. onClick
 * turns a source id into a view model call and reads the slot contents at click time. mDirtyFlags
 * only decides whether listeners are attached; the images are reloaded on every run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.photo.PhotoEntity;

import app.binding2.BindingAdapters;
import app.screens.PhotoGridFragment;
import callback.ClickHandler;

/** The onboarding photo step of PhotoGridFragment: six photo slots, back and close. */
public class FragmentOnboardingPhotoBinding extends PhotoGridBinding implements ClickHandler.ClickListener {
    /**
     * Maps views that carry an id but no binding to their index in the mapBindings array. linkText
     * lands at index 9 and is handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linkText, 9);
    }

    /**
     * Bits 0x1 to 0x20 mark photo slots 1 to 6, 0x40 a new view model and 0x80 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * mboundView1 is the back view and mboundView2 the close view; mboundView3 to mboundView8 show
     * photo slots 1 to 6.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    /**
     * mCallback1 to mCallback8 belong to mboundView1 to mboundView8 in the same order. The number
     * given to each one is the case it selects in onClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;

    public FragmentOnboardingPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten entries: the root at 0, the eight bound views at 1 to 8, and linkText at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentOnboardingPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed fields, one for each photo slot registered in
        // executeBindings.
        super(bindingComponent, root, 6, (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        mCallback7 = new ClickHandler(this, 7);
        mCallback8 = new ClickHandler(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 is the one executeBindings tests before it attaches the click listeners.
            mDirtyFlags = 0x80L;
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
            setViewModel((PhotoGridFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PhotoGridFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: slot 4 is registered at index 3, so its change sets 1L << 3 = 0x8. Any field id
        // other than 0 is ignored.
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
        PhotoGridFragment viewModel = this.viewModel;
        // Without a view model nothing is registered, and the images keep what they last showed.
        if (viewModel != null) {
            // Registration index k watches slot k+1, so a change in that slot reaches
            // onFieldChange as bit 1L << k.
            updateRegistration(0, viewModel.getPhotoSlot1());
            setPhoto(this.mboundView3, viewModel.getPhotoSlot1().get());
            updateRegistration(1, viewModel.getPhotoSlot2());
            setPhoto(this.mboundView4, viewModel.getPhotoSlot2().get());
            updateRegistration(2, viewModel.getPhotoSlot3());
            setPhoto(this.mboundView5, viewModel.getPhotoSlot3().get());
            updateRegistration(3, viewModel.getPhotoSlot4());
            setPhoto(this.mboundView6, viewModel.getPhotoSlot4().get());
            updateRegistration(4, viewModel.getPhotoSlot5());
            setPhoto(this.mboundView7, viewModel.getPhotoSlot5().get());
            updateRegistration(5, viewModel.getPhotoSlot6());
            setPhoto(this.mboundView8, viewModel.getPhotoSlot6().get());
        }
        // Listeners are attached only on a full rebind. They read the view model at click time, so
        // a new view model needs no new listeners.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        PhotoGridFragment viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Example: a click on mboundView6 arrives with id 6 and passes whatever slot 4 holds at
        // that moment. An id outside 1 to 8 matches no case and does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onBackClick();
                break;
            case 2:
                viewModel.onCloseClick();
                break;
            case 3:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot1().get(), false);
                break;
            case 4:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot2().get(), false);
                break;
            case 5:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot3().get(), false);
                break;
            case 6:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot4().get(), false);
                break;
            case 7:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot5().get(), false);
                break;
            case 8:
                viewModel.onPhotoLongClick(view, viewModel.getPhotoSlot6().get(), false);
                break;
        }
    }

    /**
     * An empty slot gives a null photo; null is then passed on as the url, and getSquare is not
     * called.
     */
    private static void setPhoto(ImageView view, PhotoEntity photo) {
        BindingAdapters.setImageUrl(view, photo != null ? photo.getSquare() : null);
    }
}
