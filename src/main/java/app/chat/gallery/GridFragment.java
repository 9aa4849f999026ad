/*
 * Shows a grid of encounters with swipe-to-refresh, backed by EncounterGridFragment as view model,
 * and serves its host as both a styleable and a refreshable list. The arguments carry the grid
 * type. onActivityCreated turns off the action bar's title and home controls, then starts loading
 * data. scrollToTop reloads the encounters before jumping to the first position, and each resume
 * recolours the refresh spinner.
 */
package app.chat.gallery;

import contract.ContentStyleable;
import contract.ListRefreshable;

import app.binding.EncountersViewModel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

import location.AppContainer;

import theme.Location2;

import app.screens.EncounterGridFragment;

import cache.GridType;

import config.FragmentConfig;

public class GridFragment extends BaseBindingFragment<EncountersViewModel, EncounterGridFragment> implements ContentStyleable, ListRefreshable {
    /**
     * Computed once, when the class is initialised: 75 when the session store reports premium, 9
     * otherwise. A later change in premium status does not update it.
     */
    public static int gridSpan = AppContainer.getInstance().getSessionStore().isPremium() ? 75 : 9;

    public static GridFragment newInstance(GridType gridType) {
        GridFragment fragment = new GridFragment();
        Bundle args = new Bundle();
        args.putSerializable("grid_type", gridType);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyRefreshColors() {
        // Skips the colour change while no activity is attached, because requireContext would
        // throw then.
        if (getActivity() != null) {
            getBinding().swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.orange));
        }
    }

    @Override
    public void scrollToTop() {
        // Passes true to reloadEncounters, then resets the grid to its first item.
        getViewModel().reloadEncounters(true);
        getBinding().grid.scrollToPosition(0);
    }

    @Override
    public void applyStyle(@Nullable Location2 style) {
        // A null style leaves the current look unchanged.
        if (style == null)
            return;
        style.applyTo(getBinding().swipeRefresh);
        style.applyTo(getBinding().grid);
    }

    @Override
    public FragmentConfig<EncounterGridFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_generic_grid, EncounterGridFragment.class, 34);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayUseLogoEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().invalidateOptionsMenu();
        }
        // Loading starts after the action bar is configured. It runs on every activity creation,
        // including recreation after a configuration change.
        getViewModel().loadData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyRefreshColors();
    }
}
