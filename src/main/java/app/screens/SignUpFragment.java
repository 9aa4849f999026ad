/*
 * Drives a three-step sign-up form and submits it to the server. onNextClicked reads the shared
 * step and stepValid observables: step 0 checks name, password, email and age, step 1 needs a type
 * choice, and step 2 needs the about text. Submission runs a network check, then a push-token
 * fetch, a reCAPTCHA client and token, and finally the AuthApi signUp call. MembershipCallback
 * moves back to the UI thread, and handleSignUpResponse stores the session. A success dialog then
 * returns the sign-up data as JSON to the calling activity and finishes it.
 */
package app.screens;

import app.attrs.ApiConfig;
import app.binding.SignUpBinding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;
import callbacks.ApiCallbackHost;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.binding.SignUpBEntity;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.request.SignUpSEntity;
import com.selvevan.grizzly.enums.TypeEnum;

import app.api.AuthApi;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import location.KeyboardUtils;
import location.AppContainer;
import location.Analytics;
import location.DialogUtils;
import location.Logger;
import location.NetworkUtils;
import location.PushTokenProvider;
import location.StringUtils;

import events.AppEvents;

import app.dialog.ConfirmDialog;
import app.dialog.DatePickerMode;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpFragment extends BaseFragment<SignUpBinding> {

    private PushTokenProvider sessionStore;
    /**
     * Shared result of the latest check. Every validate method and onTypeChanged overwrite it, so
     * it reflects whichever check ran last.
     */
    private final ObservableBoolean stepValid = new ObservableBoolean(false);
    /**
     * Kept separately because validateDetails reads it instead of re-checking the email.
     */
    private final ObservableBoolean emailValid = new ObservableBoolean(false);
    /**
     * 0 is details, 1 is type and 2 is about. Only onNextClicked advances it.
     */
    private final ObservableInt step = new ObservableInt(0);
    private SignUpBEntity signUpData;
    /**
     * Set when step 0 fails even though its password, email and age checks pass. It makes onResume
     * show the confirmation dialog again.
     */
    private boolean showDialogOnResume;



    public SignUpFragment() {
        this.signUpData = new SignUpBEntity();
        this.showDialogOnResume = false;

        try {
            // getISO3Country can throw for locales without a three-letter country code, so any
            // exception falls back to metric. Only a USA locale gets imperial units.
            signUpData.setMetricUnits(!Locale.getDefault().getISO3Country().equalsIgnoreCase("USA"));
        } catch (Exception e) {
            signUpData.setMetricUnits(true);
        }
    }

    /**
     * Runs on the UI thread via MembershipCallback. A null body shows a general error, and a
     * non-empty risk reason list blocks sign-up and shows the first reason. Otherwise the session
     * is stored and the success dialog gets userData, the JSON built in submitSignUp.
     */
    private void handleSignUpResponse(Response<MembershipEntity> response, String userData) {
        MembershipEntity membership = response.body();
        if (membership == null) {
            dismissProgress();
            DialogUtils.showGeneralErrorDialog(getActivity());
            return;
        }
        if (membership.getRiskAnalysis().getReasons().size() > 0) {
            String reason = membership.getRiskAnalysis().getReasons().get(0);
            dismissProgress();
            // fromCode maps unknown or null codes to AUTOMATION, so a description is always
            // available here.
            DialogUtils.showMessage(getActivity(), reason, RiskReason.getDescription(RiskReason.fromCode(reason)));
            return;
        }
        AppContainer container = AppContainer.getInstance();
        container.getSessionStore().setAccessToken(response.body().getAccessToken());
        container.getSessionStore().setUserId(response.body().getId());
        container.getSessionStore().setAdmin(response.body().isAdmin());
        container.getSessionStore().setPremium(response.body().hasPremium());
        container.getSessionStore().persist();
        container.getSessionStore().notifyChanged();
        if (signUpData != null && signUpData.getBirthdayDate() != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(signUpData.getBirthdayDate());
            } catch (Exception e) {
                Logger.logWarning(e.toString());
            }
        }
        try {
            // Re-derives the unit setting for the session from the locale, with the same fallback
            // as the constructor.
            container.getSessionStore().setMetricUnits(!Locale.getDefault().getISO3Country().equalsIgnoreCase("USA"));
        } catch (Exception e) {
            container.getSessionStore().setMetricUnits(true);
        }
        AppEvents.INSTANCE.onSignUp(getContext());
        Analytics.trackSignUp(response.body().getId());
        dismissProgress();
        showSuccessDialog(userData);
    }

    /**
     * Adapts the API callback to this fragment. Each outcome is moved to the UI thread before any
     * dialog is touched, and requestData carries the sign-up JSON through to the success dialog.
     */
    private class MembershipCallback extends ApiCallback<MembershipEntity> {

        private final String requestData;

        public MembershipCallback(ApiCallbackHost apiCallbackHost, String userdata) {
            super(apiCallbackHost);
            this.requestData = userdata;
        }

        @Override
        public void onApiError(Call<MembershipEntity> call, ApiError apiError) {
            runOnUiThread(() -> showApiError(apiError));
        }

        @Override
        public void onFailure(Call<MembershipEntity> call, Throwable t) {
            runOnUiThread(this::showConnectionError);
        }

        @Override
        public void onResponse(Call<MembershipEntity> call, Response<MembershipEntity> response) {
            runOnUiThread(() -> handleResponse(response));
        }

        private void showApiError(ApiError apiError) {
            dismissProgress();
            ErrorHandler.handleApiError(getActivity(), apiError);
        }

        private void showConnectionError() {
            dismissProgress();
            ErrorHandler.handleConnectionError(getActivity());
        }

        private void handleResponse(Response<MembershipEntity> response) {
            handleSignUpResponse(response, this.requestData);
        }
    }


    /**
     * Returns true when the birthday lies before the instant exactly 18 years ago, meaning the
     * user is at least 18, and validateDetails requires true. A birthday 18 years and one day back
     * gives true; one day short of 18 years gives false.
     */
    private boolean isUnderAge() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(signUpData.getBirthdayDate());
        Calendar minAge = Calendar.getInstance();
        minAge.add(Calendar.YEAR, -18);
        return minAge.after(cal);
    }

    /**
     * Builds the request from the form, the fetched push value and the reCAPTCHA token, and adds
     * the OS release, manufacturer and model. It is enqueued under tag so startRecaptchaSignUp can
     * see it running. The callback receives a JSON snapshot of signUpData taken here.
     */
    private void submitSignUp(String userdata, String tag, String token) {
        SignUpSEntity entity = new SignUpSEntity(signUpData, userdata, token);
        Call<MembershipEntity> call = AuthApi.getService().signUp(Build.VERSION.RELEASE,
                Build.MANUFACTURER,
                Build.MODEL,
                entity
        );
        String userData = new com.google.gson.Gson().toJson(signUpData);
        getCallManager().enqueue(call, new MembershipCallback(getCallManager(), userData), tag);
    }

    private void onSignUpError(Exception e) {
        dismissProgress();
        DialogUtils.showMessage(getActivity(), "Error", e.getMessage());
    }

    private void submitWithRecaptcha(String userdata, String tag, RecaptchaTasksClient client) {
        // Allows 5000 ms to obtain the token. The activity-scoped listeners are removed when the
        // activity stops.
        client.executeTask(RecaptchaAction.SIGNUP, 5000L)
                .addOnSuccessListener(getActivity(), token -> submitSignUp(userdata, tag, token))
                .addOnFailureListener(getActivity(), e -> onSignUpError(e));
    }

    private void onCaptchaError(Exception e) {
        dismissProgress();
        DialogUtils.showMessage(getActivity(), "Error", e.getMessage());
    }

    private void startRecaptchaSignUp(String userdata) {
        // Skips the work while a call tagged sign_up is still running, so repeated taps during a
        // request start nothing new.
        if (!getCallManager().isRunning("sign_up")) {
            showProgress(R.string.please_wait);
            // The fetched value is stored as the session push token and is also sent in the
            // request as userdata.
            AppContainer.getInstance().getSessionStore().setPushToken(userdata);
            // Client creation allows 10000 ms. A failure here or in token retrieval dismisses
            // progress and shows the exception message.
            Recaptcha.getTasksClient(getActivity().getApplication(), "YOUR_RECAPTCHA_SITE_KEY", 10000L)
                    .addOnSuccessListener(getActivity(), client -> submitWithRecaptcha(userdata, "sign_up", client))
                    .addOnFailureListener(getActivity(), e -> onCaptchaError(e));
        }
    }

    /**
     * Does not re-run validation; validateDetails reads the new date on the next click.
     */
    private void applyBirthday(Date date) {
        signUpData.setBirthday(date);
    }

    /**
     * Final submission step. Without a connection it shows an error and starts nothing.
     */
    private void fetchTokenAndVerify() {
        KeyboardUtils.hideKeyboard(getActivity());
        if (NetworkUtils.isConnected(getActivity())) {
            PushTokenProvider.getInstance().fetchToken(userdata -> startRecaptchaSignUp(userdata
            ));
        } else {
            DialogUtils.showErrorDialog(getActivity());
        }
    }

    /**
     * Confirming opens the terms URL, and cancelling does nothing.
     */
    private void showConfirmationDialog() {
        DialogUtils.showRatingDialog(getActivity(), new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                openExternalUrl();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void openExternalUrl() {
        Analytics.trackTermsOfService();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.TERMS_OF_SERVICE_URL));
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void validateAbout() {
        // Trims first, so whitespace-only text counts as empty.
        stepValid.set(!StringUtils.isEmpty(signUpData.getAbout().trim()));
    }

    public void validateEmail() {
        // An empty address or one that fails the pattern is invalid, and both observables receive
        // the same result.
        boolean valid = !StringUtils.isEmpty(signUpData.getEmail()) && Patterns.EMAIL_ADDRESS.matcher(signUpData.getEmail()).matches();
        stepValid.set(valid);
        emailValid.set(valid);
    }

    public void validateDetails() {
        // The password needs at least 3 characters. Email validity comes from the last
        // validateEmail call, so that call must have run for the current email.
        boolean valid = !StringUtils.isEmpty(signUpData.getFirstName().trim())
                && !StringUtils.isEmpty(signUpData.getPassword())
                && signUpData.getPassword().length() >= 3
                && emailValid.get()
                && isUnderAge();
        stepValid.set(valid);
    }

    public void validateTypeSelection() {
        hideKeyboard();
        // Re-checks any type kept from earlier; a null type keeps step 1 blocked.
        stepValid.set(signUpData.getType() != null);
    }

    public void clearAbout() {
        getBinding().aboutInput.setText("");
        signUpData.setAbout("");
    }

    public void clearType() {
        signUpData.setType(null);
        getBinding().typeRadioGroup.clearCheck();
    }

    public ObservableInt getStep(){
        return step;
    }

    public ObservableBoolean getStepValid( ) {
        return stepValid;
    }

    public ObservableBoolean getEmailValid() {
        return emailValid;
    }

    public SignUpBEntity getSignUpData() {
        return signUpData;
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusView = getActivity().getCurrentFocus();
        // When nothing has focus, a throwaway View supplies the window token.
        if (currentFocusView == null) {
            currentFocusView = new View(getActivity());
        }
        inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the confirmation dialog again on each return to this screen while the flag is set,
        // for example after coming back from the browser opened for the terms.
        if (showDialogOnResume) {
            showConfirmationDialog();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        sessionStore = PushTokenProvider.getInstance();
        // A non-empty userdata extra pre-fills the form from JSON. Type and about are reset so
        // steps 1 and 2 start blank. validateEmail runs so that emailValid matches the restored
        // email before step 0 is checked.
        if (getActivity().getIntent().getStringExtra("userdata") != null && !getActivity().getIntent().getStringExtra("userdata").isEmpty()) {
            signUpData = new com.google.gson.Gson().fromJson(getActivity().getIntent().getStringExtra("userdata"), new com.google.gson.reflect.TypeToken<SignUpBEntity>() {
            }.getType());
            signUpData.setType(null);
            signUpData.setAbout("");
            validateEmail();
        } else {
            getBinding().firstInput.requestFocus();
        }
    }

    /**
     * Maps risk reason codes from the sign-up response to readable descriptions.
     */
    private enum RiskReason {
        AUTOMATION("AUTOMATION",
                "The interaction matches the behavior of an automated agent."),
        UNEXPECTED_ENVIRONMENT("UNEXPECTED_ENVIRONMENT",
                "The event originated from an illegitimate environment."),
        TOO_MUCH_TRAFFIC("TOO_MUCH_TRAFFIC",
                "Traffic volume from the event source is higher than normal."),
        UNEXPECTED_USAGE_PATTERNS("UNEXPECTED_USAGE_PATTERNS",
                "The interaction with your site was significantly different "
                        + "from expected patterns."),
        LOW_CONFIDENCE_SCORE("LOW_CONFIDENCE_SCORE",
                "Too little traffic was received from this site to generate quality risk analysis.");

        private final String code;
        private final String description;

        RiskReason(String code, String description) {
            this.code = code;
            this.description = description;
        }

        static String getDescription(RiskReason reason) {
            return reason.description;
        }

        /**
         * Matches codes case-insensitively; null or unmatched codes return AUTOMATION.
         */
        public static RiskReason fromCode(String code) {
            if (code != null) {
                for (RiskReason enumValue : RiskReason.values()) {
                    if (code.equalsIgnoreCase(enumValue.code)) {
                        return enumValue;
                    }
                }
            }
            return AUTOMATION;
        }
    }

    /**
     * Advances only while stepValid holds. Step 0 validates here; steps 1 and 2 rely on the
     * stepValid value set by onTypeChanged and validateAbout.
     */
    public void onNextClicked() {
        switch (step.get()) {
            case 0: //Nickname + Password + Email
                validateDetails();
                if (stepValid.get()) {
                    step.set(step.get() + 1);
                    validateTypeSelection();
                } else {
                    // The failure message is chosen in order: password length, then email pattern,
                    // then age.
                    if (signUpData.getPassword().length() < 3) {
                        Toast.makeText(getActivity(), R.string.password_incorrect, Toast.LENGTH_LONG).show();
                    } else if (StringUtils.isEmpty(signUpData.getEmail()) || !Patterns.EMAIL_ADDRESS.matcher(signUpData.getEmail()).matches()) {
                        Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_LONG).show();
                    } else if (!isUnderAge()) {
                        Toast.makeText(getActivity(), R.string.register_error_user_must_older_18, Toast.LENGTH_LONG).show();
                    } else {
                        // Reached when the password, email pattern and age checks all pass but the
                        // step is still invalid. Examples are a blank first name, or an email that
                        // has not yet been run through validateEmail.
                        showDialogOnResume = true;
                        showConfirmationDialog();
                    }
                }
                break;
            case 1://Type
                // Without a chosen type, stepValid is false, so the fall-through below does
                // nothing.
                if (stepValid.get()) {
                    step.set(step.get() + 1);
                    validateAbout();
                }
                // falls through: submits right away when the about text is already valid
            case 2: //About
                if (stepValid.get()) {
                    fetchTokenAndVerify();
                }
                break;
        }
    }

    /**
     * Checks the radio button for type code 1, 2 or 3; any other code leaves the group unchanged.
     */
    public void checkRadioButton(int typename) {
        RadioButton selectedRadioButton = null;
        switch (typename) {
            case 1:
                selectedRadioButton = getActivity().findViewById(R.id.activity_signup_mister_radioButton);
                break;
            case 2:
                selectedRadioButton = getActivity().findViewById(R.id.activity_signup_man_radioButton);
                break;
            case 3:
                selectedRadioButton = getActivity().findViewById(R.id.activity_signup_hunter_radioButton);
                break;
        }

        if (selectedRadioButton != null) {
            selectedRadioButton.setChecked(true);
        }
    }

    public void openBirthdayPicker() {
        KeyboardUtils.hideKeyboard(getActivity());
        DialogUtils.showDatePickerDialog(getActivity(), signUpData.getBirthdayDate(), DatePickerMode.NONE, false, (date) -> {
            applyBirthday(date);
        });
    }


    public void showSuccessDialog(String userData) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(GrizzlyApplication.getContext().getString(R.string.success),
                GrizzlyApplication.getContext().getString(R.string.verification_email),
                GrizzlyApplication.getContext().getString(R.string.ok),
                null
        );
        ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("userdata", userData);
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        };
        // The dialog cannot be dismissed without pressing OK. OK returns userData with RESULT_OK
        // and finishes the hosting activity.
        dialog.setCancelable(false);
        dialog.setListener(listener);
        dialog.show(((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    /**
     * Maps the checked button to a type. Any other id, including -1 from a cleared group, gives
     * null and marks the step invalid.
     */
    public void onTypeChanged(RadioGroup radioGroup, int checkedId) {
        TypeEnum type = null;
        switch (checkedId) {
            case R.id.activity_signup_mister_radioButton:
                type = TypeEnum.MISTER;
                break;
            case R.id.activity_signup_man_radioButton:
                type = TypeEnum.DADDY;
                break;
            case R.id.activity_signup_hunter_radioButton:
                type = TypeEnum.HUNTER;
                break;
        }
        signUpData.setType(type);
        stepValid.set(type != null);
    }
}
