/*
 * Declares the fields shared by bindings of a search layout with tabs and a pager. It has result,
 * history and suggestion lists, search and clear controls, a stateful container and an included
 * toolbar. The constructor only stores the views that a subclass passes to it, and mVm holds the
 * ChatFragment for the subclass to read.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.screens.ChatFragment;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.view.StatefulLayout;

/**
 * Every view field is final and set once in the constructor; subclasses supply the actual views.
 */
public abstract class SearchPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    @NonNull
    public final AppCompatImageView filterIcon;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final StatefulLayout statefulLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleView;

    /**
     * This is a nested binding for an included layout, not a view, so it has its own binding
     * lifecycle.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Set by subclasses; this class never reads it.
     */
    protected ChatFragment mVm;

    /**
     * The parameter order differs from the field order, with toolbar the seventh view argument
     * after searchIcon, so subclasses must pass views in this parameter order.
     */
    protected SearchPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backIcon, EditText searchEdit, EditText searchInput, FrameLayout frame, AppCompatImageView clearIcon, AppCompatImageView searchIcon, ToolbarBinding toolbar, AppCompatImageView menuIcon, ImageButton closeButton, LinearLayout emptyLayout, AppCompatImageView filterIcon, AppCompatImageView icon, RecyclerView resultsList, RecyclerView historyList, RecyclerView suggestionList, StatefulLayout statefulLayout, TabLayout tabLayout, TextView titleView, ViewPager2 pager) {
        // Hands the observed-field count to ViewDataBinding, which sizes the array of local field
        // listeners with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.searchEdit = searchEdit;
        this.searchInput = searchInput;
        this.frame = frame;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.filterIcon = filterIcon;
        this.icon = icon;
        this.resultsList = resultsList;
        this.historyList = historyList;
        this.suggestionList = suggestionList;
        this.statefulLayout = statefulLayout;
        this.closeButton = closeButton;
        this.emptyLayout = emptyLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.pager = pager;
    }

}
