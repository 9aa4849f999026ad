/*
 * Fills a LinearLayout with the fragment's phrases through BindingAdapters.addClickableTags and
 * passes the fragment's selectPhrase as the tap callback. The phrase list is registered in local
 * slot 0, so any change to it sets bit 0x1 and schedules a rebind. Setting the fragment sets 0x2,
 * and invalidateAll sets 0x4, and every one of these bits leads to the same single adapter call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;

import com.selvevan.grizzly.R;

import app.binding2.BindingAdapters;
import app.chat.gallery.ChatPhrasesDialogFragment;

/** The phrases as tappable chips; a tap selects the phrase. Bits: 0x1 phrases, 0x2 fragment, 0x4 full rebind. */
public class DialogChatPhrasesBottomSheetBinding extends ChatPhrasesBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the button is found by id, in slot 2; the container in slot 1 is found by its
        // binding tag.
        sViewsWithIds.put(R.id.savedPhrasesButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public DialogChatPhrasesBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the tagged container at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogChatPhrasesBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the observed phrase list.
        super(bindingComponent, root, 1, (Button) bindings[2]);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since a full rebind covers every other bit.
            mDirtyFlags = 0x4L;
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
        // Variable id 11 is the only one accepted; its value is the fragment, stored as viewModel.
        if (11 == variableId) {
            setViewModel((ChatPhrasesDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ChatPhrasesDialogFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Marks the fragment as changed so that the next pass reads its phrases again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the whole-list notification on slot 0 counts, and true requests a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        // Read once into a local so that the list and the callback come from the same fragment
        // during this pass.
        ChatPhrasesDialogFragment fragment = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // With no fragment the list is null, and registering null drops any earlier list
            // observer.
            ObservableArrayList<String> phrases = fragment != null ? fragment.getPhrases() : null;
            updateRegistration(0, phrases);
            // The null check is needed because a method reference on a null receiver throws
            // NullPointerException at once; with no fragment, a null callback is passed instead.
            BindingAdapters.addClickableTags(this.mboundView1, phrases, fragment != null ? fragment::selectPhrase : null);
        }
    }
}
