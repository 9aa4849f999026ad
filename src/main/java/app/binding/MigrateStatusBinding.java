/*
 * Abstract binding for a migration status screen. It holds a headline and subheads, failure texts,
 * a state label with a loader, a progress bar with its text, three icon-and-value option rows and
 * an action button. The constructor stores every view once, in the order it receives them, and
 * getVm exposes the MigrateStatusViewModel that subclasses assign. Many parameters share a type,
 * so swapping two TextView or LinearLayout arguments still compiles but binds the wrong view to a
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selvevan.grizzly.activity.migrate_status.MigrateStatusViewModel;

public abstract class MigrateStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView subhead;
    @NonNull
    public final TextView subheadFailed;
    @NonNull
    public final TextView descriptionFailed;
    @NonNull
    public final TextView migrationState;
    /**
     * migrationLoader and migrationProgressBar are separate ProgressBar fields, so keep their
     * constructor arguments in their own positions.
     */
    @NonNull
    public final ProgressBar migrationLoader;
    @NonNull
    public final LinearLayout migrationProgressContainer;
    @NonNull
    public final TextView migrationProgressText;
    @NonNull
    public final ProgressBar migrationProgressBar;
    @NonNull
    public final LinearLayout containerChatMigration;
    /**
     * Each option row is a LinearLayout container, an AppCompatImageView icon and a TextView
     * value, and they are passed to the constructor in that triple order.
     */
    @NonNull
    public final LinearLayout firstOptionContainer;
    @NonNull
    public final AppCompatImageView firstOptionIcon;
    @NonNull
    public final TextView firstOptionValue;
    @NonNull
    public final LinearLayout secondOptionContainer;
    @NonNull
    public final AppCompatImageView secondOptionIcon;
    @NonNull
    public final TextView secondOptionValue;
    @NonNull
    public final LinearLayout thirdOptionContainer;
    @NonNull
    public final AppCompatImageView thirdOptionIcon;
    @NonNull
    public final TextView thirdOptionValue;
    @NonNull
    public final MaterialButton btnAction;

    /**
     * Null until a subclass assigns it. getVm hands it out unchanged, so callers must handle null.
     */
    protected MigrateStatusViewModel viewModel;

    protected MigrateStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headline, TextView subhead, TextView subheadFailed, TextView descriptionFailed, TextView migrationState, ProgressBar migrationLoader, LinearLayout migrationProgressContainer, TextView migrationProgressText, ProgressBar migrationProgressBar, LinearLayout containerChatMigration, LinearLayout firstOptionContainer, AppCompatImageView firstOptionIcon, TextView firstOptionValue, LinearLayout secondOptionContainer, AppCompatImageView secondOptionIcon, TextView secondOptionValue, LinearLayout thirdOptionContainer, AppCompatImageView thirdOptionIcon, TextView thirdOptionValue, MaterialButton btnAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headline = headline;
        this.subhead = subhead;
        this.subheadFailed = subheadFailed;
        this.descriptionFailed = descriptionFailed;
        this.migrationState = migrationState;
        this.migrationLoader = migrationLoader;
        this.migrationProgressContainer = migrationProgressContainer;
        this.migrationProgressText = migrationProgressText;
        this.migrationProgressBar = migrationProgressBar;
        this.containerChatMigration = containerChatMigration;
        this.firstOptionContainer = firstOptionContainer;
        this.firstOptionIcon = firstOptionIcon;
        this.firstOptionValue = firstOptionValue;
        this.secondOptionContainer = secondOptionContainer;
        this.secondOptionIcon = secondOptionIcon;
        this.secondOptionValue = secondOptionValue;
        this.thirdOptionContainer = thirdOptionContainer;
        this.thirdOptionIcon = thirdOptionIcon;
        this.thirdOptionValue = thirdOptionValue;
        this.btnAction = btnAction;
    }

    /**
     * Plain accessor with no null check that returns whatever reference the binding currently
     * holds.
     */
    public MigrateStatusViewModel getVm() {
        return viewModel;
    }
}
