/*
 * Declares the views of a tabbed layout: an app bar with a toolbar, left and right buttons, an
 * icon, tabs and a ViewPager. The constructor stores the views a subclass passes in, and mVm holds
 * a RatingFragment for subclasses. The field ratingPrompt has no parameter of its own and refers
 * to the same view as frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.screens.RatingFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import android.widget.ImageButton;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final FrameLayout ratingPrompt;

    /**
     * Set by subclasses; this class never reads it.
     */
    protected RatingFragment mVm;

    /**
     * The parameter order differs from the field order (rootLayout comes third and appBar next to
     * last), so callers must follow this order.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton leftButton, ImageButton rightButton, ConstraintLayout rootLayout, ViewPager pager, AppCompatImageView iconView, FrameLayout frame, TabLayout tabLayout, AppBarLayout appBar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.frame = frame;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
        // Assigned from frame, so ratingPrompt and frame are the same view object.
        this.ratingPrompt = frame;
    }

}
