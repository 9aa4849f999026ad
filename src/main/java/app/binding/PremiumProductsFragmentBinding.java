/*
 * Holds the views of the premium product screen as final fields, set once in the constructor so
 * callers can reach them without findViewById. It also keeps a protected PremiumProductsFragment
 * for the concrete subclass to bind against.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.PremiumProductsFragment;

public abstract class PremiumProductsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final TextView premiumDescription;
    @NonNull
    public final RecyclerView productsRecyclerView;
    @NonNull
    public final TextView skip;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button upgradeButton;

    /**
     * Never assigned in this class, so it stays null until a subclass sets it, and any read must
     * allow for null.
     */
    protected PremiumProductsFragment viewModel;

    /**
     * The views arrive already found by the concrete subclass and are stored exactly as given,
     * after the base constructor runs.
     */
    protected PremiumProductsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomSheet, TextView premiumDescription, RecyclerView productsRecyclerView, TextView skip, Toolbar toolbar, Button upgradeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.premiumDescription = premiumDescription;
        this.productsRecyclerView = productsRecyclerView;
        this.skip = skip;
        this.toolbar = toolbar;
        this.upgradeButton = upgradeButton;
    }
}
