/*
 * Shows a refreshable list of encounters with EncounterListFragment as view model, acting as a
 * styleable content view and as a list host. Data loading starts in onActivityCreated, and each
 * resume recolours the refresh spinner.
 */
package app.chat.gallery;

import contract.ContentStyleable;
import contract.ListHost;

import app.binding.RecyclerRefreshBinding;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selvevan.grizzly.R;

import theme.Location2;

import app.screens.EncounterListFragment;

import config.FragmentConfig;

public class RefreshableFragment extends BaseBindingFragment2<RecyclerRefreshBinding, EncounterListFragment> implements ContentStyleable, ListHost {

    public static RefreshableFragment newInstance() {
        Bundle args = new Bundle();
        RefreshableFragment fragment = new RefreshableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyRefreshColors() {
        // requireActivity throws if no activity is attached. onResume calls this only while the
        // fragment is attached.
        getBinding().swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.orange));
    }

    @Override
    public void applyStyle(@Nullable Location2 style) {
        // A null style leaves both the list and the refresh view untouched.
        if (style == null)
            return;
        style.applyTo(getBinding().swipeRefresh);
        style.applyTo(getBinding().recyclerView);
    }

    @Override
    public void showEmptyMessage() {
        // The empty state is shown by replacing the app bar title text, not through a separate
        // view.
        getBinding().appBar.title.setText(R.string.no_crew_around);
    }

    @Override
    public FragmentConfig<EncounterListFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_favorites, EncounterListFragment.class, 34);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every activity creation, so a recreated fragment loads its data again.
        getViewModel().loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyRefreshColors();
    }
}
