/*
 * Gives the base location picker the discover filter's settings controller; all picker behaviour
 * comes from BaseLocationPickerActivity.
 */
package com.selvevan.grizzly.activity.filter.discover;

import filter.FilterSettingsController;

import base.BaseLocationPickerActivity;

import config.FragmentConfig;

public class DiscoverFilterLocationPickerActivity extends BaseLocationPickerActivity<FilterSettingsController> {

	@Override
	public FragmentConfig<FilterSettingsController> createConfig() {
		return new FragmentConfig<>(2131623987, FilterSettingsController.class, 34);
	}
}
