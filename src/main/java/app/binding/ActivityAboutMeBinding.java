/*
 * Binds the about-me layout: it locates the button, toolbar and text field, and on a full rebind
 * attaches a text-change callback to the field. Dirty bits decide what executeBindings does:
 * invalidateAll sets 0x2, setViewModel ORs in 0x1, and each pass takes and clears them under the
 * lock. Typed text goes through TextHandler to _internalCallbackOnTextChanged, which forwards it
 * to whatever view model is stored at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.binding2.BindingAdapters;
import app.button.ButtonViewModel;
import callbacks.TextChangeCallback;
import callbacks.TextHandler;
import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;

/** The about-me field hands each change of its text to the view model. */
public class ActivityAboutMeBinding extends ButtonToolbarBinding implements TextHandler.TextListener {
    /**
     * Maps view ids to binding slots, button to 1 and toolbar to 2; slot 3, the text field, is not
     * listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /**
     * The -1 start is replaced by 0x2 when the constructor calls invalidateAll; any nonzero value
     * means a pass is still due.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final EditText aboutEdit;
    private final TextChangeCallback mCallback1;

    public ActivityAboutMeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityAboutMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (Toolbar) bindings[2]);
        this.aboutEdit = (EditText) bindings[3];
        this.aboutEdit.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back on each change, but the handler ignores it because only one
        // field reports text.
        mCallback1 = new TextHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a 0x1 left by an earlier setViewModel is dropped; 0x2
            // alone already triggers the listener setup.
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
        if (34 == variableId) {
            setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored before the bit is set and a pass requested; a null model is accepted and
     * simply makes later text changes go nowhere.
     */
    public void setViewModel(ButtonViewModel viewModel) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the listener: after setViewModel alone the bits are
        // 0x1, 0x1 & 0x2 is 0, so this is skipped, which is enough because the callback reads the
        // current model each time it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTextChangedListener(this.aboutEdit, mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, String text) {
        // Read once into a local so the null check and the call see the same model.
        ButtonViewModel vm = this.viewModel;
        if (vm != null) {
            vm.onTextChanged(text);
        }
    }
}
