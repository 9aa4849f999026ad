/*
 * Collects the fields that the intent lists under required_values. The three is…Required checks
 * say which inputs are wanted. submitRequiredFields returns the values with RESULT_OK and closes
 * the screen.
 */
package com.selvevan.grizzly.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Date;

import app.binding.RequiredFieldsBinding;
import app.chat.banner.BaseChatActivity;
import app.screens.ProfileRequiredFieldsFragment;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.TypeEnum;
import config.FragmentConfig;

/** Asks for the values a connect call answered as required ("required_values") and returns them. */
public class FacebookRequiredFieldsActivity extends BaseChatActivity<RequiredFieldsBinding, ProfileRequiredFieldsFragment> {

	@Override
	public FragmentConfig<ProfileRequiredFieldsFragment> createConfig() {
		return new FragmentConfig<>(R.layout.activity_facebook_required_fields, ProfileRequiredFieldsFragment.class, 34);
	}

	private boolean isRequired(String value) {
		// Without the extra, no field counts as required.
		ArrayList<String> values = getIntent().getStringArrayListExtra("required_values");
		return values != null && values.contains(value);
	}

	public boolean isEmailRequired() {
		return isRequired("email");
	}

	public boolean isBirthDateRequired() {
		return isRequired("birthday");
	}

	public boolean isGenderRequired() {
		// Gender is listed as "type", which is also the key its result goes back under.
		return isRequired("type");
	}

	public void submitRequiredFields(String email, Date birthDate, TypeEnum gender) {
		// All three extras are always set, whether or not they were required, and a field not
		// asked for may be null.
		setResult(RESULT_OK, new Intent().putExtra("email", email).putExtra("birthday", birthDate).putExtra("type", gender));
		finish();
	}
}
