/*
 * Binds a password-reset screen, an email field and a submit button under an included toolbar, to
 * a PasswordResetViewModel, with two-way binding on the email. setViewModel and the observed
 * pending flag set bits in mDirtyFlags. executeBindings pushes the request's email into the field
 * and sets the button's loading state, and on a full refresh it also attaches the listeners. Typed
 * text flows back through emailWatcher into the request entity, while the editor-action, click and
 * text-change callbacks call the model's reset and validation methods.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.selvevan.grizzly.entity.request.PasswordResetSEntity;

import app.binding2.BindingAdapters;
import app.screens.PasswordResetViewModel;
import callback.ClickHandler;
import callback.EditorActionHandler;
import callback.TextChangeHandler;
import callbacks.TextChangeCallback;

public class PasswordResetBinding extends ToolbarBaseBinding implements TextChangeHandler.TextChangeListener, ClickHandler.ClickListener, EditorActionHandler.EditorActionListener {

    private static final SparseIntArray viewIdMap;

    /**
     * One include: the root includes toolbar_normal, whose binding lands in slot 3 of the 4-slot
     * array. viewIdMap is left null.
     */
    private static final IncludedLayouts includedLayouts;

    static {
        includedLayouts = new IncludedLayouts(4);
        includedLayouts.setIncludes(0,
                new String[]{"toolbar_normal"},
                new int[]{3},
                new int[]{2131624414});
        viewIdMap = null;
    }

    /**
     * This is the inverse side of the email binding: it reads the field's current text and writes
     * it into the model's request entity. With no model or no request, the text is dropped.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            PasswordResetViewModel viewModel = mViewModel;
            if (viewModel != null) {
                PasswordResetSEntity entity = viewModel.getRequest();
                if (entity != null) {
                    entity.setEmail(emailGet);
                }
            }
        }
    };
    /**
     * Bits: 0x1 toolbar, 0x2 pending flag, 0x4 view model, 0x8 full refresh. Every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextInputEditText emailInput;

    @NonNull
    private final MaterialButton submitButton;

    private final TextChangeCallback textChangeListener;
    private final View.OnClickListener clickListener;
    private final EditorActionHandler editorActionListener;

    public PasswordResetBinding(
            DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private PasswordResetBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3,
                (ToolbarNormalBinding) bindings[3]);
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput = (TextInputEditText) bindings[1];
        this.emailInput.setTag(null);
        this.submitButton = (MaterialButton) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        textChangeListener = new TextChangeHandler(this, 2);
        clickListener = new ClickHandler(this, 3);
        editorActionListener = new EditorActionHandler(this, 1);
        // Sets 0x8, so the first pass also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets its bit only for fieldId 0 and returns false otherwise. Unknown local
        // ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarState((ToolbarNormalBinding) object, fieldId);
            case 1:
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelState((PasswordResetViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarState(ToolbarNormalBinding ToolbarState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(PasswordResetViewModel ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 34 is handled, and other ids return false without touching state.
        if (34 == variableId) {
            setViewModel((PasswordResetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PasswordResetViewModel ViewModel) {
        // Observation of local field 2 moves to the new model before the model is stored. The
        // method then sets 0x4 and schedules a rebind.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelEntityEmail = null;
        boolean viewModelLoadingStateGet = false;

        synchronized (this) {
            // Store dirty flags for future use.
            dirtyFlags = mDirtyFlags;
            // Reset all flags to zero.
            mDirtyFlags = 0;
        }

        PasswordResetViewModel viewModel = mViewModel;
        // 0xe is 0x2, 0x4 and 0x8 together: a pending-flag change, a new model or a full refresh.
        // Example: a pending-flag change sets only 0x2, which passes 0xe but not 0xc, so the email
        // is neither reread nor pushed and only the button's loading state updates.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // Read viewModel.getRequest()
                PasswordResetSEntity viewModelEntity = null;
                if (viewModel != null) {
                    viewModelEntity = viewModel.getRequest();
                }
                // A null model or request leaves the email null, and that null is still written
                // into the field.
                if (viewModelEntity != null) {
                    viewModelEntityEmail = viewModelEntity.getEmail();
                }
            }
            // Read viewModel.getPendingFlag()
            ObservableBoolean viewModelLoadingState = null;
            if (viewModel != null) {
                // The flag is registered as field 1, so its changes set 0x2. A null flag is
                // registered as null and counts as not loading.
                viewModelLoadingState = viewModel.getPendingFlag();
            }
            // Register LoadingState in the dependency graph.
            updateRegistration(1, viewModelLoadingState);
            if (viewModelLoadingState != null) {
                viewModelLoadingStateGet = viewModelLoadingState.get();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only for a new model or a full refresh, so text already in the field is
            // untouched when only the pending flag toggles.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEntityEmail);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners and the watcher are attached only on a full refresh (0x8). A model swap
            // reuses them, and they read mViewModel when called.
            BindingAdapters.setOnEditorAction(this.emailInput, this.editorActionListener);
            BindingAdapters.setTextChangedListener(this.emailInput, this.textChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailWatcher);
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The button's loading state follows the pending flag on every pass that passed the
            // outer mask.
            BindingAdapters.setLoading(this.submitButton, viewModelLoadingStateGet);
        }
        // The toolbar's pending bindings run at the end of every pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    // Listener Stub Implementations
    @Override
    public final void onEditorAction(int callbackId, EditText textView) {
        // localize variables for thread safety
        PasswordResetViewModel viewModel = mViewModel;

        // The editor action and the button click lead to the same model call, and with no model
        // bound nothing happens.
        if (viewModel != null) {
            viewModel.onResetClicked();
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // localize variables for thread safety
        PasswordResetViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.onResetClicked();
        }
    }

    @Override
    public final void onTextChanged(int callbackId, String text) {
        // localize variables for thread safety
        PasswordResetViewModel viewModel = mViewModel;

        // Each text change asks the model to validate the email. This is separate from
        // emailWatcher, which copies the text into the request.
        if (viewModel != null) {
            viewModel.validateEmail();
        }
    }
}
