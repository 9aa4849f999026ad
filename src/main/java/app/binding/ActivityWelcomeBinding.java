/*
 * The constructor maps eight slots and passes slots 1 to 7 to the SignInBinding superclass. It
 * keeps slot 0, the root, as a FrameLayout. Dirty bits are 0x1 for a new SignInFragment and 0x2
 * for a full rebind, and each pass only resets them. The tablet subclass inherits all of this
 * unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.StartIconButton;

import app.screens.SignInFragment;

/**
 * Binding of the welcome screen (layout/activity_welcome). No view carries an expression, so all
 * are found by id; the SignInFragment variable (id 34) is only kept.
 */
public class ActivityWelcomeBinding extends SignInBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array. The superclass call reads slots 1 to
        // 7 in this order, so adding or moving a view means changing both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.logoImageView, 3);
        sViewsWithIds.put(R.id.primaryButton, 4);
        sViewsWithIds.put(R.id.secondaryButton, 5);
        sViewsWithIds.put(R.id.footerButton, 6);
        sViewsWithIds.put(R.id.termsTextView, 7);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root and the seven views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (StartIconButton) bindings[4]
            , (StartIconButton) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
        );
        // Slot 0 is the root itself, so the cast requires the layout's root to be a FrameLayout,
        // in the tablet layout too.
        this.rootLayout = (FrameLayout) bindings[0];
        // The inflation tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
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
        // Any other id returns false and leaves the binding as it was.
        if (34 == variableId) {
            setViewModel((SignInFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignInFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
            // No view reads the variable, so binding only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
