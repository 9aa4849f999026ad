/*
 * Declares the view fields and view-model slot for the user profile screen's binding, without any
 * binding logic of its own. A subclass finds the views and passes them up through the constructor,
 * which hands the data-binding plumbing to ViewDataBinding and stores each view in a final field.
 * Code that uses the binding then reaches the views directly through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.selvevan.grizzly.view.CustomViewPager;

import app.screens.EncounterProfileFragment2;

/** The user profile screen (layout activity_user_profile), bound to its EncounterProfileFragment2. */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final FrameLayout errorFrame;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * This is an ImageView field, separate from the layout's root view, which ViewDataBinding
     * returns from getRoot().
     */
    @NonNull
    public final ImageView rootView;
    @NonNull
    public final ImageView loadingSpinner;
    @NonNull
    public final GridLayout optionsGrid;
    /**
     * This is the binding of an included layout, so the header's own views are reached through
     * this object rather than through fields here.
     */
    @NonNull
    public final IncludedHeaderBinding headerView;
    @NonNull
    public final CustomViewPager viewPager;
    /**
     * This class never assigns the field; it stays null until a subclass stores a value.
     */
    protected EncounterProfileFragment2 mViewModel;

    /**
     * The view arguments must arrive in the same order as the fields, because two of them are
     * ImageViews and swapping rootView with loadingSpinner would still compile. _localFieldCount
     * tells ViewDataBinding how many observable fields the subclass tracks.
     */
    protected BindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyLayout, FrameLayout errorFrame,
            ConstraintLayout rootLayout, FragmentContainerView fragmentContainer, ImageView rootView, ImageView loadingSpinner,
            GridLayout optionsGrid, IncludedHeaderBinding headerView, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.errorFrame = errorFrame;
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.rootView = rootView;
        this.loadingSpinner = loadingSpinner;
        this.optionsGrid = optionsGrid;
        this.headerView = headerView;
        this.viewPager = viewPager;
    }
}
