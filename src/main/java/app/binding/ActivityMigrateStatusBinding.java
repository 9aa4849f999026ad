/*
 * Collects the views of the migration-status screen and passes them to the base class in slot
 * order. They run from the headline and failure texts through the progress loader, bar and text,
 * three option rows of icon and value, and the action button. A MigrateStatusViewModel is accepted
 * under id 34, but no expression reads it. There are no observed fields, and executeBindings only
 * clears the flags, so a rebind never changes any of these views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.migrate_status.MigrateStatusViewModel;

public class ActivityMigrateStatusBinding extends MigrateStatusBinding {
    /**
     * Each of the twenty views is found by id and given a slot from 1 to 20. The constructor's
     * casts read the same numbers, so a reorder here must be mirrored there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headline, 1);
        sViewsWithIds.put(R.id.subhead, 2);
        sViewsWithIds.put(R.id.subheadFailed, 3);
        sViewsWithIds.put(R.id.descriptionFailed, 4);
        sViewsWithIds.put(R.id.migrationState, 5);
        sViewsWithIds.put(R.id.migrationLoader, 6);
        sViewsWithIds.put(R.id.migrationProgressContainer, 7);
        sViewsWithIds.put(R.id.migrationProgressText, 8);
        sViewsWithIds.put(R.id.migrationProgressBar, 9);
        sViewsWithIds.put(R.id.containerChatMigration, 10);
        sViewsWithIds.put(R.id.firstOptionContainer, 11);
        sViewsWithIds.put(R.id.firstOptionIcon, 12);
        sViewsWithIds.put(R.id.firstOptionValue, 13);
        sViewsWithIds.put(R.id.secondOptionContainer, 14);
        sViewsWithIds.put(R.id.secondOptionIcon, 15);
        sViewsWithIds.put(R.id.secondOptionValue, 16);
        sViewsWithIds.put(R.id.thirdOptionContainer, 17);
        sViewsWithIds.put(R.id.thirdOptionIcon, 18);
        sViewsWithIds.put(R.id.thirdOptionValue, 19);
        sViewsWithIds.put(R.id.btnAction, 20);
    }

    private long mDirtyFlags = -1L;

    public ActivityMigrateStatusBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the twenty mapped views plus slot 0, which no cast reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ActivityMigrateStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the views in slot order. The five texts come from 1 to 5,
        // the loader from 6, the progress container, text and bar from 7 to 9, and the
        // chat-migration container from 10. Each option's container, icon and value follow in 11
        // to 19, and the action button in 20.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (ProgressBar) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (AppCompatImageView) bindings[18]
            , (TextView) bindings[19]
            , (MaterialButton) bindings[20]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and 0x1 the view-model bit; executeBindings only clears
            // them and never tests either.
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
            setViewModel((MigrateStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MigrateStatusViewModel viewModel) {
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
            mDirtyFlags = 0;
        }
    }
}
