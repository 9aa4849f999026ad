/*
 * Shows three rows for the types in TYPES, checks the option whose type the TypeSelector matches,
 * and passes a row tap to selectType along with the tapped view. Nothing is observed, so the
 * checks refresh only when a selector is set or the whole binding is invalidated. Changes inside
 * the selector do not reach the views until one of those happens. Click listeners are created once
 * in the constructor and attached on a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TypeEnum;

import app.screens.TypeSelector;
import callback.ClickHandler;

/** One row per type, checked when it is the profile's type; a tap on a row selects it. Bits: 0x1 view model, 0x2 full rebind. */
public class DialogTypeBottomSheetBinding extends FilterBinding implements ClickHandler.ClickListener {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Index i ties row i, option i and click id i + 1 to TYPES[i].
     */
    private static final TypeEnum[] TYPES = {TypeEnum.DADDY, TypeEnum.HUNTER, TypeEnum.MISTER};

    static {
        // Views without a binding expression are found by id; slots 7 to 11 follow the rows (1 to
        // 3) and the options (4 to 6).
        sViewsWithIds.put(R.id.optionsLayout, 7);
        sViewsWithIds.put(R.id.firstLabel, 8);
        sViewsWithIds.put(R.id.secondLabel, 9);
        sViewsWithIds.put(R.id.thirdLabel, 10);
        sViewsWithIds.put(R.id.fourthLabel, 11);
    }

    /**
     * Rows receive the clicks, while the inherited option views show the checked state.
     */
    private final RelativeLayout[] rows = new RelativeLayout[3];
    private final View.OnClickListener[] mCallbacks = new View.OnClickListener[3];
    private long mDirtyFlags = -1L;

    public DialogTypeBottomSheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indices 0 to 11, so the label at slot 11 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogTypeBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is registered, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (CheckedTextView) bindings[4], (CheckedTextView) bindings[5], (CheckedTextView) bindings[6],
                (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        for (int i = 0; i < 3; i++) {
            rows[i] = (RelativeLayout) bindings[i + 1];
            rows[i].setTag(null);
            // Row i gets id i + 1 and onClick subtracts 1, so tapping the second row (id 2)
            // selects TYPES[1], HUNTER.
            mCallbacks[i] = new ClickHandler(this, i + 1);
        }
        // The option views keep their references, but their tags are cleared like those of the
        // rows.
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes both masks in executeBindings, refreshing the checks and attaching
            // the listeners.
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
        // Only variable id 34 is taken; any other id is reported as not set.
        if (34 == variableId) {
            setViewModel((TypeSelector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TypeSelector viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 refreshes the checks but skips reattaching the listeners.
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
        // Read once into a local, so the checks and the null test below all use the same selector.
        TypeSelector viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no selector every option is unchecked. Otherwise each option shows matchesType
            // for its own type, so several can be checked if the selector matches several.
            this.firstOption.setChecked(viewModel != null && viewModel.matchesType(TYPES[0]));
            this.secondOption.setChecked(viewModel != null && viewModel.matchesType(TYPES[1]));
            this.thirdOption.setChecked(viewModel != null && viewModel.matchesType(TYPES[2]));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < 3; i++) {
                // Runs only for bit 0x2, as from the constructor's invalidateAll; a later
                // setViewModel (0x1) leaves the listeners as they are.
                rows[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        TypeSelector viewModel = this.viewModel;
        if (viewModel != null) {
            // Taps before a selector is set do nothing.
            viewModel.selectType(view, TYPES[sourceId - 1]);
        }
    }
}
