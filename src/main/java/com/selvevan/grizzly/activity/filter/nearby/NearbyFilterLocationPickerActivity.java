/*
 * Gives the base location picker the nearby filter's settings controller; all picker behaviour
 * comes from BaseLocationPickerActivity.
 */
package com.selvevan.grizzly.activity.filter.nearby;

import nearby.NearbyFilterSettingsController;

import base.BaseLocationPickerActivity;

import config.FragmentConfig;

public class NearbyFilterLocationPickerActivity extends BaseLocationPickerActivity<NearbyFilterSettingsController> {

	@Override
	public FragmentConfig<NearbyFilterSettingsController> createConfig() {
		return new FragmentConfig<>(2131623987, NearbyFilterSettingsController.class, 34);
	}
}
