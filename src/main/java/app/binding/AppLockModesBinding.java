/*
 * Holds the close button, done button and modes container of the lock mode sheet, which a concrete
 * subclass passes in. It also offers inflate to create that binding from its layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selvevan.grizzly.R;

/** The app lock mode sheet (layout bottom_sheet_auto_lock_time); the sheet adds one option view per mode to modes. */
public abstract class AppLockModesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appLockModeCloseBtn;
    @NonNull
    public final Button appLockModeDoneBtn;
    @NonNull
    public final LinearLayout modes;

    protected AppLockModesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView appLockModeCloseBtn, Button appLockModeDoneBtn, LinearLayout modes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appLockModeCloseBtn = appLockModeCloseBtn;
        this.appLockModeDoneBtn = appLockModeDoneBtn;
        this.modes = modes;
    }

    @NonNull
    public static AppLockModesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation uses the default DataBindingComponent, and the cast relies on
        // bottom_sheet_auto_lock_time producing an AppLockModesBinding subclass. With attachToRoot
        // false, the new view is not added to the given parent, which then only supplies layout
        // parameters.
        return (AppLockModesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_auto_lock_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
