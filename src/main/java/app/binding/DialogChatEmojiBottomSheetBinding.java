/*
 * Binds a bottom sheet that holds one RecyclerView to an EmoticonDialogFragment. The fragment
 * supplies a layout manager, the list of emoticon items and the item binding used for each row.
 * The item list is the only observed field, so a change to it rebinds the adapter and leaves the
 * layout manager alone. Replacing the fragment object through setViewModel refreshes all three.
 * The bits in dirtyFlags are 0x1 for the items, 0x2 for the fragment and 0x4 for a full
 * invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.gallery.EmoticonDialogFragment;

import app.chat.emoticon.EmoticonItem;

import location.ItemList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Keeps the root container and the list as private views, bound by index and not by id.
 */
public class DialogChatEmojiBottomSheetBinding extends EmoticonDialogBinding {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // No includes and no id-only views, so the two slots are the root container and the
        // RecyclerView.
        INCLUDES = null;
        VIEW_IDS = null;
    }

    // views
    @NonNull
    private final LinearLayout container;

    @NonNull
    private final RecyclerView recyclerView;

    // dirty flag
    private long dirtyFlags = -1;

    public DialogChatEmojiBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private DialogChatEmojiBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is observed: the item list in slot 0.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((app.chat.gallery.EmoticonDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.chat.gallery.EmoticonDialogFragment vm) {
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 only ever holds the item list registered in executeBindings, which makes
                // the unchecked cast match.
                return onChangeViewModelItems((ItemList<EmoticonItem>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(ItemList<EmoticonItem> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemBinding viewModelEmoticonItemView = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelCreateLayoutManager = null;
        ItemList viewModelItems = null;
        app.chat.gallery.EmoticonDialogFragment vm = this.viewModel;

        // Any bit means the items and the item binding must be read again, because each event can
        // replace them.
        if ((dirtyFlags & 0x7L) != 0) {


                // Skipped when only the items changed: a change to the items sets 0x1, and 0x1 &
                // 0x6 = 0, so createLayoutManager is not called and the list keeps its current
                // manager.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (vm != null) {
                            // read vm.createLayoutManager()
                            viewModelCreateLayoutManager = vm.createLayoutManager();
                        }
                }

                if (vm != null) {
                    // read vm.items
                    viewModelItems = vm.getEmoticonItems();
                    // read vm.emoticonItemView
                    viewModelEmoticonItemView = vm.getEmoticonItemView();
                }
                // Registers the current list, or clears slot 0 if it is null, so changes to a
                // replaced list are no longer observed.
                updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.recyclerView.setLayoutManager(viewModelCreateLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Passes the item binding and the items; the remaining arguments are left null.
                BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelEmoticonItemView, viewModelItems, null, null, null, null);
        }
    }
}
