/*
 * Opens NearbyFilterFragment in the base filter screen, where cancel and apply both just finish
 * the activity.
 */
package com.selvevan.grizzly.activity.filter.nearby;

import app.binding.FilterFragmentBinding;

import nearby.NearbyFilterFragment;

import base.BaseFilterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import config.FragmentConfig;

public class NearbyFilterActivity extends BaseFilterActivity<NearbyFilterFragment> {

	@Override
	public FragmentConfig<NearbyFilterFragment> createConfig() {
		return new FragmentConfig<>(2131623986, NearbyFilterFragment.class, 34);
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, NearbyFilterActivity.class);
		// CLEAR_TOP finishes activities above an existing instance instead of stacking a second
		// one.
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
	 * Cancel and apply share this handler, so nothing is applied or discarded here; finish returns
	 * whatever result was already set.
	 */
	private void onCloseClick(View view) {
		finish();
	}
}
