/*
 * Binds the time text of one message row to a MessageItemModel. Three observable slots (the model,
 * its selected key and its time) each set one bit in mDirtyFlags when they change. executeBindings
 * takes those bits and re-reads only the affected values. It formats the date into the text view,
 * then passes whether this message's key equals the selected key to
 * BindingAdapters.invisibleUnless for that same view. The other row views are found by id and
 * handed to ExpiringSnapItemBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;

import java.util.Date;

import app.binding2.BindingAdapters;
import message.ChatItemModel;
import message.MessageItemModel;

public class ItemChatExpiringOtherPhotoBinding extends ExpiringSnapItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the id-only row views to indices 2 to 6 of the mapped array, which the private
     * constructor passes to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    // bindings
    @NonNull
    private final TextView mboundView1;
    /**
     * Bit layout: 0x1 model, 0x2 selected key, 0x4 time, 0x8 full invalidation. Starting at -1
     * makes the first pass update everything.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_back, 2);
        sViewsWithIds.put(R.id.indicatorMiddle, 3);
        sViewsWithIds.put(R.id.layout_expired, 4);
        sViewsWithIds.put(R.id.indicatorRight, 5);
        sViewsWithIds.put(R.id.time_text_right, 6);
    }

    public ItemChatExpiringOtherPhotoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots: index 0 is the root layout, index 1 the time text, and 2 to 6 the
        // views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0, the model, marks 0x1, which is part of both section masks, so any model notification
     * refreshes both text and visibility.
     */
    private boolean onItemChanged(MessageItemModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the time field, marks 0x4, which only reformats the date.
     */
    private boolean onTimeChanged(ObservableField<Date> viewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the selected key field, marks 0x2, which only recomputes visibility.
     */
    private boolean onKeyChanged(ObservableField<String> viewModelKey, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private ItemChatExpiringOtherPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of observable slots, 0 to 2.
        super(bindingComponent, root, 3, (RelativeLayout) bindings[5], (RelativeLayout) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 leaves only the full-invalidation bit, which both section masks include.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((MessageItemModel) object, fieldId);
            case 1:
                return onKeyChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTimeChanged((ObservableField<Date>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setViewModel((MessageItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MessageItemModel viewModel) {
        // Registers the model in slot 0 before storing it, so its own change notifications reach
        // onItemChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and clears them under the lock; changes during this pass stay
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatItemModel viewModel = this.viewModel;
        // field declarations
        Date viewModelTimeGet = null;
        boolean stringGetKeyViewModelKeyGetBoolean = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8, 0x2 and 0x1: a full invalidation, a selected-key change or a new model.
            if ((dirtyFlags & 0xbL) != 0) {
                ObservableField<String> viewModelKey;
                MessageDataModel viewModelData;
                if (viewModel != null) {
                    viewModelKey = viewModel.getSelectedKey();
                    viewModelData = viewModel.getData();
                } else {
                    viewModelKey = null;
                    viewModelData = null;
                }
                updateRegistration(1, viewModelKey);
                String viewModelKeyGet;
                if (viewModelKey != null) {
                    // read   viewModel.key.get()
                    viewModelKeyGet = viewModelKey.get();
                } else {
                    viewModelKeyGet = null;
                }
                // read   viewModel.data.getKey()
                String viewModelDataGetKey = viewModelData != null ? viewModelData.getKey() : null;
                // When no key is selected the flag stays false. For example, selected key "a" and
                // message key "a" give true, while selected key "a" and message key "b" give
                // false.
                if (viewModelKeyGet != null) {
                    // read   viewModel.key.get().equals(viewModel.data.getKey())
                    stringGetKeyViewModelKeyGetBoolean = viewModelKeyGet.equals(viewModelDataGetKey);
                }
            }
            // 0xd is 0x8, 0x4 and 0x1: a full invalidation, a time change or a new model.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<Date> viewModelTime;
                if (viewModel != null) {
                    viewModelTime = viewModel.getTime();
                } else {
                    viewModelTime = null;
                }
                updateRegistration(2, viewModelTime);
                if (viewModelTime != null) {
                    // read   viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
            }
        }
        // A null date is passed when there is no model or no time value.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setDateJoind(mboundView1, viewModelTimeGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.invisibleUnless(mboundView1, stringGetKeyViewModelKeyGetBoolean);
        }
    }
}
