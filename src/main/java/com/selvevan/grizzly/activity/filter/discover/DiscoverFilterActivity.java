/*
 * Shows DistanceFilterFragment inside the shared filter screen and wires both of that screen's
 * buttons to close it.
 */
package com.selvevan.grizzly.activity.filter.discover;

import app.binding.FilterFragmentBinding;

import filter.DistanceFilterFragment;

import base.BaseFilterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import config.FragmentConfig;

public class DiscoverFilterActivity extends BaseFilterActivity<DistanceFilterFragment> {

	@Override
	public FragmentConfig<DistanceFilterFragment> createConfig() {
		return new FragmentConfig<>(2131623986, DistanceFilterFragment.class, 34);
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, DiscoverFilterActivity.class);
		// CLEAR_TOP finishes activities above an existing instance instead of stacking another
		// filter screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((FilterFragmentBinding) getBinding()).cancelButton.setOnClickListener(this::onCloseClick);
		// OK closes too: each change is already stored and set as the result (RESULT_OK) for the grid.
		((FilterFragmentBinding) getBinding()).applyButton.setOnClickListener(this::onCloseClick);
	}

	/**
	 * Cancel and apply share this handler, so neither of them commits or undoes anything here;
	 * finish returns whatever result was already set.
	 */
	private void onCloseClick(View view) {
		finish();
	}
}
