/*
 * Binds the password entry screen to a PasswordViewModel. An observable boolean on the view model,
 * read through getLabel, decides whether the submit button is enabled, and that value is observed
 * again after each rebind. Clicks on the submit button and text changes in the password field come
 * back through the two callback methods, which forward them to the view model. The bits in
 * dirtyFlags are 0x1 for the label, 0x2 for the view model and 0x4 for a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.R;
import app.binding2.BindingAdapters;

import callback.ClickHandler;
import callbacks.TextHandler;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import password.PasswordViewModel;

import callbacks.TextChangeCallback;

/**
 * Implements both listener interfaces, so the handler objects created in the constructor can call
 * back into this binding.
 */
public class ActivityInputPasswordBinding extends PasswordBinding implements ClickHandler.ClickListener, TextHandler.TextListener {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // The layout includes no other layouts.
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 3 to 6 are views reached by id only; no expression binds them.
        VIEW_IDS.put(R.id.backupCodeText, 3);
        VIEW_IDS.put(R.id.passwordInput, 4);
        VIEW_IDS.put(2131428423, 5);
        VIEW_IDS.put(2131427961, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // Listeners
    private final View.OnClickListener clickListener;

    /**
     * Adapts password text changes to _internalCallbackOnTextChanged through TextHandler.
     */
    private final TextChangeCallback touchListener;

    // dirty flag
    private long dirtyFlags = -1;

    public ActivityInputPasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private ActivityInputPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and slots 1 and 2 are the bound password field and submit button; two
        // local fields are observed, the label in slot 0 and the view model in slot 1.
        super(bindingComponent, root, 2, (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[2], (com.google.android.material.textfield.TextInputEditText) bindings[1],
                (com.google.android.material.textfield.TextInputLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 2);
        touchListener = new TextHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit is set, which is what attaches the listeners during the
            // first pass.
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
        if (34 == variableId) {
            setViewModel((PasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PasswordViewModel ViewModel) {
        // Observes the view model in local field slot 1, so its changes reach onChangeModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModel((PasswordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) of the observable boolean marks 0x1; other field ids
     * are ignored.
     */
    private boolean onChangeLabel(ObservableBoolean Label, int fieldId) {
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

    private boolean onChangeModel(PasswordViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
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
        androidx.databinding.ObservableBoolean label = null;
        boolean viewModelLoading = false;
        PasswordViewModel viewModel = this.viewModel;

        // Any one bit calls for the label to be read again, because each of the three events can
        // change its value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    label = viewModel.getLabel();
                }
                // Registers again on every pass, so a new view model moves observation to its
                // label; a null label clears slot 0.
                updateRegistration(0, label);


                if (label != null) {
                    // read viewModel.label.get()
                    viewModelLoading = label.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The button is enabled exactly when the label is true: a label of true enables it,
            // while a null view model or null label leaves false, which disables it.
            this.submitButton.setEnabled(viewModelLoading);
        }
        // The listeners never change during the binding's lifetime, so they are attached only on a
        // full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            BindingAdapters.setTextChangedListener(this.passwordEdit, touchListener);
        }
    }

    /**
     * A click with no view model set is dropped; otherwise it calls submit.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        PasswordViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submit();
        }
    }

    /**
     * The new text goes straight to onPasswordChanged; when no view model is set, nothing happens.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, String callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        PasswordViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPasswordChanged(callbackArg_0);
        }
    }
}
