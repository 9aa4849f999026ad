/*
 * Drives the sign-in screen through three modes held in state: an initial choice between creating
 * an account and logging in, a sign-in mode and a sign-up mode. The two main buttons change
 * meaning with the mode, so each click handler switches on state and either moves to another mode
 * or hands the action to the view model. A mode change calls the matching show…State method to
 * relabel the buttons. onStart reads the extras set by the static intent builders and starts an
 * account check or a connect flow from them. On wide screens the logo is rescaled once layout is
 * done.
 */
package com.selvevan.grizzly.activity;

import app.binding.SignInBinding;

import app.chat.banner.BaseChatActivity;

import app.screens.SignInFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.GuestActivityType;

import logging.CrashLogger;

import location.AndroidUtils;
import util.ClickableTextSpan;
import location.InsetUtils;

import config.FragmentConfig;

public class WelcomeActivity extends BaseChatActivity<SignInBinding, SignInFragment> {

	/**
	 * Click handlers read only this field, while the button labels come from the show…State
	 * methods, so every change here must be paired with the matching show call.
	 */
	private WelcomeState state = WelcomeState.INITIAL;

	// region INITIALIZATION

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// CLEAR_TOP finishes any activities above an existing WelcomeActivity in the task rather
		// than stacking a new one on top of them.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	public static Intent createIntentWithSession(Context context, String token, String deviceId, String email) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// All three extras are read back in onStart; the presence of the token key alone decides
		// whether checkAccount runs.
		intent.putExtra("key_old_token", token);
		intent.putExtra("key_device_id", deviceId);
		intent.putExtra("key_email", email);
		return intent;
	}

	public static Intent createGoogleAuthIntent(Context context, boolean isGoogleAuth) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// onStart tests only whether this key is present, so passing false still starts the
		// connect flow.
		intent.putExtra("key_is_google_auth", isGoogleAuth);
		return intent;
	}

	@Override
	public FragmentConfig<SignInFragment> createConfig() {
		return new FragmentConfig<>(2131624032, SignInFragment.class, 34);
	}

	// endregion


	// region LIFECYCLE

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prepareWindow();
		super.onCreate(savedInstanceState);

		// state is not saved, so a recreated activity starts again at INITIAL, and this call keeps
		// the buttons in step with that.
		showInitialState();
		setupTermsText();
		bindClickListeners();

		// Bottom padding equal to the navigation bar height keeps the terms text clear of that
		// bar.
		getBinding().termsTextView.setPadding(0, 0, 0, AndroidUtils.getNavigationBarHeight(getContext()));
		InsetUtils.applyInsetPadding(getBinding().contentLayout, true, false, false, false, false, true);

		// A smallest width of 600dp is the usual tablet threshold; only there is the logo
		// rescaled.
		if (getResources().getConfiguration().smallestScreenWidthDp >= 600) {
			scheduleLogoFit();
		}

		getViewModel().trackGuestActivity(GuestActivityType.SIGN_IN);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// These checks run on every onStart, not only after onCreate, so the view-model calls
		// repeat each time the activity returns to the foreground while the extras are still
		// present.
		if (getExtras() != null && getExtras().containsKey("key_is_google_auth")) {
			// The token, user id, email, name and photo URL passed to startFacebookConnect come
			// from the CrashLogger singleton, not from the intent.
			CrashLogger authData = CrashLogger.INSTANCE;
			getViewModel().startFacebookConnect(authData.getToken(),
					authData.getUserId(),
					authData.getEmail(),
					authData.getName(),
					authData.getPhotoUrl(),
					false);
		}

		if (getExtras() != null && getExtras().containsKey("key_old_token")) {
			getViewModel().checkAccount(getExtras().getString("key_old_token"),
					getExtras().getString("key_device_id"),
					getExtras().getString("key_email"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The base class handles the result first, then the view model gets the same request code,
		// result code and data.
		getViewModel().onActivityResultReceived(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		switch (state) {
			case INITIAL:
				super.onBackPressed();
			case SIGN_IN:
				state = WelcomeState.INITIAL;
				showInitialState();
			case SIGN_UP:
				state = WelcomeState.INITIAL;
				showInitialState();
		}
	}


	// endregion


	// region SETUP

	private void bindClickListeners() {
		getBinding().primaryButton.setOnClickListener(this::onPrimaryButtonClick);
		getBinding().secondaryButton.setOnClickListener(this::onSecondaryButtonClick);
		getBinding().footerButton.setOnClickListener(this::onFooterClick);
		getBinding().backButton.setOnClickListener(this::onBackToInitialClick);
	}

	/**
	 * Builds the consent line from the by_signing_up format with both labels inserted, then makes
	 * each label a tap target that calls the view model. indexOf takes the first match, so both
	 * labels must appear in the formatted text, or a start of -1 makes setSpan throw. Example: for
	 * "By signing up you agree to Privacy Policy and Terms" and the label "Privacy Policy", the
	 * start is 27 and the end is 41.
	 */
	private void setupTermsText() {
		String privacy = getString(R.string.privacy_policy);
		String terms = getString(R.string.terms_and_condition);
		String fullText = getString(R.string.by_signing_up, privacy, terms);

		SpannableString spannableString = new SpannableString(fullText);

		ClickableTextSpan privacyClick = new ClickableTextSpan() {
			@Override
			public void onClick(View widget) {
				getViewModel().openPrivacyPolicy();
			}
		};

		ClickableTextSpan termsClick = new ClickableTextSpan() {
			@Override
			public void onClick(View widget) {
				getViewModel().openTerms();
			}
		};

		int privacyStart = fullText.indexOf(privacy);
		int privacyEnd = privacyStart + privacy.length();
		int termsStart = fullText.indexOf(terms);
		int termsEnd = termsStart + terms.length();

		spannableString.setSpan(privacyClick, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(termsClick, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getBinding().termsTextView.setText(spannableString);
		// Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
		getBinding().termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	// endregion


	// region UI STATES

	public void showInitialState() {
		// Also clears the Google icons that the other modes set, so this gives the same look
		// whichever mode it is called from.
		getBinding().backButton.setVisibility(View.GONE);
		getBinding().footerButton.setVisibility(View.GONE);

		getBinding().secondaryButton.setVisibility(View.VISIBLE);
		getBinding().primaryButton.setText(R.string.create_account);
		getBinding().secondaryButton.setText(R.string.Login);

		getBinding().primaryButton.setStartDrawable(null);
		getBinding().secondaryButton.setStartDrawable(null);
	}

	public void showSignInState() {
		getBinding().backButton.setVisibility(View.VISIBLE);
		getBinding().footerButton.setVisibility(View.VISIBLE);

		getBinding().secondaryButton.setVisibility(View.VISIBLE);
		// In sign-in mode the primary button becomes the Google sign-in button.
		getBinding().primaryButton.setText(R.string.signin_with);
		getBinding().primaryButton.setStartDrawable(R.drawable.ic_google);
		getBinding().secondaryButton.setVisibility(View.GONE);
	}

	public void showSignUpState() {
		getBinding().backButton.setVisibility(View.VISIBLE);
		getBinding().footerButton.setVisibility(View.VISIBLE);

		getBinding().secondaryButton.setVisibility(View.GONE);
		// In sign-up mode the primary button is the only main action, labelled confirm with the
		// Google icon.
		getBinding().primaryButton.setText(R.string.confirm);
		getBinding().primaryButton.setStartDrawable(R.drawable.ic_google);
	}


	// endregion


	// region EVENT HANDLERS

	private void onPrimaryButtonClick(View v) {
		// From INITIAL this moves to sign-up; in the other modes the click goes to the view model.
		switch (state) {
			case INITIAL:
				state = WelcomeState.SIGN_UP;
				showSignUpState();
				break;
			case SIGN_IN:
				getViewModel().handleSignInResult(null);
				break;
			case SIGN_UP:
				// The create-account event is logged before the sign-up call starts.
				getViewModel().trackGuestActivity(GuestActivityType.CREATE_ACCOUNT);
				getViewModel().startSignUpWith(null);
				break;
		}
	}

	private void onSecondaryButtonClick(View v) {
		switch (state) {
			case INITIAL:
				// From INITIAL this moves to sign-in; in the other modes the click goes to the
				// view model.
				showSignInState();
				state = WelcomeState.SIGN_IN;
				break;
			case SIGN_IN:
				getViewModel().onContinueClicked();
				break;
			case SIGN_UP:
				getViewModel().onGoogleClicked();
				break;
		}
	}

	private void onFooterClick(View v) {
		// This is the same call in every mode, because the footer button is shown only in sign-in
		// and sign-up.
		getViewModel().onGoogleClicked();
	}

	private void onBackToInitialClick(View v) {
		// The back arrow always returns to the initial mode without leaving the activity.
		state = WelcomeState.INITIAL;
		showInitialState();
	}

	// endregion


	// region UTILITIES

	private void scheduleLogoFit() {
		// post delays the fit until the view has been laid out, when getWidth and getHeight return
		// real sizes instead of 0.
		getBinding().logoImageView.post(this::fitLogoToWidth);
	}

	// scales the logo to the view width and shifts it down by a quarter of the free height
	private void fitLogoToWidth() {
		Drawable drawable = getBinding().logoImageView.getDrawable();
		if (drawable == null) return;

		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		int viewWidth = getBinding().logoImageView.getWidth();
		int viewHeight = getBinding().logoImageView.getHeight();

		Matrix matrix = new Matrix();

		// This uses float division. Example: a 500×200 drawable in a 1000×800 view gives scale 2.0
		// and a scaled height of 400, so dy = (800 − 400) / 4 = 100. A drawable taller than the
		// view after scaling gets a negative dy and moves up.
		float scale = (float) viewWidth / drawableWidth;
		matrix.setScale(scale, scale);

		float dy = (viewHeight - (drawableHeight * scale)) / 4;

		matrix.postTranslate(0f, dy);

		// The matrix affects drawing only when the ImageView's scale type is MATRIX.
		getBinding().logoImageView.setImageMatrix(matrix);
	}

	// endregion

}
