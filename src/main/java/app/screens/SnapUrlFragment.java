/*
 * Keeps a snap URL taken from the activity's intent extras in an observable field and records a
 * view event on each start.
 */
package app.screens;

import app.binding.SnapUrlBinding;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import location.Analytics;

public class SnapUrlFragment extends BaseFragment<SnapUrlBinding> {

    private final ObservableField<String> snapUrl = new ObservableField<>();

    /**
     * The field is left unchanged when the key is absent.
     */
    private void readSnapUrl(Bundle args) {
        if (args.containsKey("snap_url")) {
            snapUrl.set(args.getString("snap_url"));
        }
    }

    public ObservableField<String> getSnapUrl() {
        return snapUrl;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getActivity().getIntent().getExtras() != null) {
            readSnapUrl(getActivity().getIntent().getExtras());
        }

        Analytics.trackSnapMessageViewed();
    }
}
