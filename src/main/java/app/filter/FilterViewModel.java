/*
 * Backs a profile-search filter screen. It keeps a FilterSettingsEntity as the working filter and
 * mirrors each value into observable fields and lists that data-bound layouts read. User actions
 * (toggles, range setters, multi-select dialogs, reset) write to settings and to the mirror, then
 * call notifyChanged, which marks the screen changed, lets the subclass apply and redraw, and sets
 * the host activity's result to OK. onResume rebuilds every mirror from settings through
 * loadFromSettings and then bindFilterState, and onPause reports the filter to analytics when
 * anything changed. Several actions are gated on the session's premium flag and open the premium
 * screen instead; presets are saved through the API and picked back from the saved-filters screen.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import errors.ApiError;
import errors.ErrorHandler;

import callbacks.ApiCallback;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.PremiumActivity;
import com.selvevan.grizzly.activity.SavedFiltersActivity;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.NamedFilterEntity;
import com.selvevan.grizzly.entity.NamedFilterEntityKt;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.LookingForEnum;
import com.selvevan.grizzly.enums.PremiumOpenedEnum;
import com.selvevan.grizzly.enums.SaferSexPracticesEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.TypeEnum;

import java.util.ArrayList;
import java.util.List;

import host.FilterHost;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import profile.ProfileCache;

import logging.ErrorLogger;

import app.api.ApiClient;

import location.AppContainer;
import location.Analytics;
import location.GeocoderHelper;
import location.HeightUnits;
import location.WeightUnits;

import app.screens.BaseFragment;

import app.dialog.BodyHairDialog;
import app.dialog.BodyHairDialogs;
import app.dialog.BuildDialog;
import app.dialog.BuildDialogs;
import app.dialog.EthnicityDialog;
import app.dialog.EthnicityDialogs;
import app.auth.consent.LookingForDialog;
import app.dialog.SaferSexDialog;
import app.dialog.SaferSexDialogs;
import app.dialog.SavedFilterNameDialog;
import app.dialog.SexualPositionDialog;
import app.dialog.SexualPositionDialogs;
import app.dialog.TypeDialog;
import app.dialog.TypeDialogs;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Suppresses unchecked warnings such as the cast of the looking-for dialog's list in
 * showLookingForDialog.
 */
@SuppressWarnings("unchecked")
public abstract class FilterViewModel<T extends ViewDataBinding> extends BaseFragment<T> {
    /**
     * Current user's profile, seeded from ProfileCache in onStart and then fed by the subscription
     * made there.
     */
    public final ObservableField<MyProfile> myProfile = new ObservableField<>();

    /**
     * Not assigned in this class; getDistance returns whatever a subclass stores here.
     */
    protected int distance;

    /**
     * While false, applyFilters pushes settings to the subclass on each change; this class never
     * sets it.
     */
    protected boolean initialized;

    /**
     * Exposed through getMode and not assigned in this class.
     */
    protected int mode;

    protected final ObservableField<String> heading = new ObservableField<>();

    protected final ObservableBoolean enabled = new ObservableBoolean();

    private final ObservableField<String> ageText = new ObservableField<>();

    /**
     * Starts true; loadFromSettings sets it to the session's isMetric value on every resume.
     */
    private final ObservableBoolean premiumEnabled = new ObservableBoolean(true);

    private final ObservableField<String> location = new ObservableField<>();

    private final ObservableBoolean showOnlyActive = new ObservableBoolean(false);

    private final ObservableBoolean showOnlyNew = new ObservableBoolean(false);

    private final ObservableBoolean showOnlyTop = new ObservableBoolean(false);

    private final ObservableBoolean showOnlyUsersWithPublicPhotos = new ObservableBoolean(false);

    private final ObservableBoolean stigmaFree = new ObservableBoolean(false);

    private final ObservableBoolean daddyhuntCode = new ObservableBoolean(false);

    private final ObservableField<String> heightText = new ObservableField<>();

    /**
     * Each bound list mirrors the matching settings list and is cleared and refilled rather than
     * replaced, so bindings keep observing the same instance.
     */
    private final ObservableList<LookingForEnum> lookingFor = new ObservableArrayList<>();

    private final ObservableList<BodyHairEnum> bodyHair = new ObservableArrayList<>();

    private final ObservableList<HIVStatusEnum> hivStatus = new ObservableArrayList<>();

    private final ObservableList<SaferSexPracticesEnum> saferSexPractices = new ObservableArrayList<>();

    private final ObservableList<SexualPositionEnum> sexualPositions = new ObservableArrayList<>();

    private final ObservableField<String> weightText = new ObservableField<>();

    private final ObservableList<BuildEnum> build = new ObservableArrayList<>();

    private final ObservableList<EthnicityEnum> ethnicity = new ObservableArrayList<>();

    private final ObservableBoolean preferredAgeRange = new ObservableBoolean(false);

    /**
     * Holds at most one entry, the settings name, and stays empty when that name is null or blank.
     */
    protected final ObservableList<String> name = new ObservableArrayList<>();

    /**
     * Working filter. Methods below dereference it without a null check, so a subclass must assign
     * it before onResume or any user action.
     */
    protected FilterSettingsEntity settings;

    /**
     * Refreshed from the session in onStart; the gated actions below read the session directly
     * instead.
     */
    private final ObservableBoolean isPremium = new ObservableBoolean(true);

    private final ObservableList<TypeEnum> type = new ObservableArrayList<>();

    /**
     * Set by notifyChanged and read by onPause to decide whether to report analytics; nothing here
     * resets it.
     */
    private boolean changed = false;

    /**
     * Holds the ProfileCache subscription made in onStart and is cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Age bounds shown to the user; a maxAge of 70 means no upper limit and is stored in settings
     * as null.
     */
    private int minAge, maxAge;

    /**
     * Height bounds in display units: the stored value when the session is metric, otherwise
     * HeightUnits.centimetersToInches of it. A bound equal to its default means that end is
     * unfiltered.
     */
    private int heightMin, defaultHeightMin, heightMax, defaultHeightMax;

    /**
     * Weight bounds in display units: the stored value when metric, otherwise
     * WeightUnits.kilogramsToPounds of it, with the same default rule as heights.
     */
    private int weightMin, defaultWeightMin, weightMax, defaultWeightMax;

    // Lets SavePresetCallback reload the profile after a preset was saved.
    static void fetchProfile(FilterViewModel viewModel) {
        viewModel.requestMyProfile();
    }

    /**
     * Request code 134 is the saved-filters screen started by openSavedFilters. Both handled codes
     * act only on RESULT_OK, and any other code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 133:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-reads settings from the subclass before refreshing the location label, so
                    // the label reflects what the other screen stored.
                    settings = loadSettings();
                    updateLocationName();
                    notifyChanged();
                }
                break;
            case 134: {
                // The chosen preset arrives as a long id; without that extra nothing changes.
                if (resultCode == Activity.RESULT_OK && data.hasExtra("extra_choosen_filter")) {
                    final long id = data.getLongExtra("extra_choosen_filter", 0);

                    // Looks the id up among the presets of the cached profile, which
                    // requestMyProfile refreshes after a save. An unknown id leads to the error
                    // toast.
                    final NamedFilterEntity savedFilterEntity = NamedFilterEntityKt.findNamedFilterEntityById(id, ProfileCache.instance.get().getFilters());
                    if (savedFilterEntity != null) {
                        // Order matters: the preset goes to the subclass first, settings are then
                        // re-read through loadSettings, and only after notifyChanged are the name,
                        // the scalar fields and the bound lists rebuilt from that fresh object.
                        applyFilterSettings(savedFilterEntity.getValue());
                        settings = loadSettings();
                        notifyChanged();
                        showFilterName(savedFilterEntity.getName());
                        loadFromSettings();
                        bindFilterState();
                    } else {
                        Toast.makeText(getHostContext(), R.string.error_unknown, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    /**
     * A cancelled dialog changes nothing; otherwise the new list replaces both the settings value
     * and the bound list, and null empties both, before notifyChanged runs.
     */
    private void onLookingForSelected(List<LookingForEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setLookingFor(value);
            lookingFor.clear();
            if (value != null) {
                lookingFor.addAll(value);
            }
            notifyChanged();
        }
    }

    /**
     * A cancelled dialog leaves settings untouched. A null value clears the setting and the bound
     * list.
     */
    private void onSexualPositionSelected(List<SexualPositionEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setSexualPositions(value);
            sexualPositions.clear();
            if (value != null) {
                sexualPositions.addAll(value);
            }
            notifyChanged();
        }
    }

    private void onBuildSelected(List<BuildEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setBuild(value);
            build.clear();
            if (value != null) {
                build.addAll(value);
            }
            notifyChanged();
        }
    }

    private void onBodyHairSelected(List<BodyHairEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setBodyHair(value);
            bodyHair.clear();
            if (value != null) {
                bodyHair.addAll(value);
            }
            notifyChanged();
        }
    }

    /**
     * Writes through setSaferSafePractices, the setter paired with getSaferSexPractices, with the
     * same cancel and null rules as the other handlers.
     */
    private void onSaferSexSelected(List<SaferSexPracticesEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setSaferSafePractices(value);
            saferSexPractices.clear();
            if (value != null) {
                saferSexPractices.addAll(value);
            }
            notifyChanged();
        }
    }

    private void onTypeSelected(List<TypeEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setType(value);
            type.clear();
            if (value != null) {
                type.addAll(value);
            }
            notifyChanged();
        }
    }

    private void onEthnicitySelected(List<EthnicityEnum> value, boolean cancelled) {
        if (!cancelled) {
            settings.setEthnicity(value);
            ethnicity.clear();
            if (value != null) {
                ethnicity.addAll(value);
            }
            notifyChanged();
        }
    }

    /**
     * Runs after every edit: it marks the screen changed for onPause, lets applyFilters push
     * settings while initialized is false, asks the subclass to redraw, then sets RESULT_OK so the
     * host activity returns that result when it finishes.
     */
    protected void notifyChanged() {
        changed = true;
        applyFilters();
        notifyFiltersUi();

        // A NullPointerException while reaching the host activity is swallowed, so the edit still
        // stands when no result can be set.
        try {
            getHostActivity().setResult(Activity.RESULT_OK);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Hands settings to the subclass only while initialized is false; after that it does nothing.
     */
    private void applyFilters() {
        if (!initialized) {
            applyFilterSettings(settings);
        }
    }

    /**
     * A missing latitude or longitude means no location: the label shows the anywhere text and the
     * stored name is cleared. Otherwise GeocoderHelper resolves a name that is both stored and
     * shown.
     */
    private void updateLocationName() {
        if (settings.getLatitude() == null || settings.getLongitude() == null) {
            location.set(getString(R.string.app_msg_anywhere));
            settings.setLocationName(null);
        } else {
            final String where = GeocoderHelper.getLocationName(settings.getLatitude(), settings.getLongitude());
            settings.setLocationName(where);
            location.set(where);
        }
    }

    /**
     * Listener of the preset-name dialog; a cancelled dialog sends nothing. The progress indicator
     * shown here stays up until the save fails or the follow-up profile request ends.
     */
    private void saveFilterPreset(String name, boolean cancelled) {
        if (!cancelled) {
            showProgress(R.string.app_msg_please_wait);

            // The preset wraps the current settings object with the typed name.
            final Call<Void> call = ApiClient.getInstance().saveFilter(new NamedFilterEntity(name, settings));

            getRequestManager().enqueue(call, new SavePresetCallback(this, getRequestManager()), "save_filter_preset");
        }
    }

    /**
     * Reloads the user's profile. On success the body goes to ProfileCache and the session, which
     * is where onActivityResult later finds saved presets; each outcome hides the progress
     * indicator.
     */
    private void requestMyProfile() {
        final Call<MyProfile> request = ApiClient.getInstance().getMyProfile();

        getRequestManager().enqueue(request, new ApiCallback<MyProfile>(getRequestManager()) {
            @Override
            public void onSuccess(Call<MyProfile> call, Response<MyProfile> response) {
                hideProgress();

                if (response.isSuccessful() && response.body() != null) {
                    ProfileCache.instance.set(response.body());
                    AppContainer.getInstance().getSession().saveMyProfile(response.body());
                }
            }

            @Override
            public void onError(Call<MyProfile> call, ApiError error) {
                hideProgress();
                ErrorHandler.showError(getHostActivity(), error);
            }

            @Override
            public void onFailure(Call<MyProfile> call, Throwable t) {
                hideProgress();
                ErrorHandler.showConnectionError(getHostActivity());
            }
        }, "get_me_profile");
    }

    /**
     * Seeds the picker with the current selection or an empty list; this picker has no premium
     * gate. The listener's list is cast through List<?> to the enum list.
     */
    public void showLookingForDialog() {
        final LookingForDialog dialog = LookingForDialog.newInstance("lookingFor", settings.getLookingFor() != null ? settings.getLookingFor() : new ArrayList<>());
        dialog.setListener((list, cancelled) -> onLookingForSelected((List<LookingForEnum>) (List<?>) list, cancelled));
        dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
    }

    public void showBodyHairDialog() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            // The dialog gets its own ArrayList copy of the selection, so its edits reach settings
            // only through onBodyHairSelected.
            final BodyHairDialog dialog = BodyHairDialogs.newInstance(settings.getBodyHair() != null ? new ArrayList<>(settings.getBodyHair()) : new ArrayList<>());
            dialog.setListener((list, cancelled) -> onBodyHairSelected(list, cancelled));
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
        } else {
            openPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    public void showBuildDialog() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            final BuildDialog dialog = BuildDialogs.newInstance(settings.getBuild() != null ? new ArrayList<>(settings.getBuild()) : new ArrayList<>());
            dialog.setListener((list, cancelled) -> onBuildSelected(list, cancelled));
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
        } else {
            openPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    public void showEthnicityDialog() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            final EthnicityDialog dialog = EthnicityDialogs.newInstance(settings.getEthnicity() != null ? new ArrayList<>(settings.getEthnicity()) : new ArrayList<>());
            dialog.setListener((list, cancelled) -> onEthnicitySelected(list, cancelled));
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
        } else {
            openPremium(PremiumOpenedEnum.FILTER_BODY_HAIR);
        }
    }

    /**
     * Returns every filter to its default, writing both the bound field and settings for each. The
     * range setters each call notifyChanged, so the subclass sees several intermediate updates
     * before the host is told once at the end.
     */
    public void resetFilters() {
        // The subclass clears its own location state first; the coordinates are then nulled, so
        // updateLocationName shows the anywhere text.
        clearLocation();

        settings.setLongitude(null);
        settings.setLatitude(null);

        updateLocationName();

        showOnlyNew.set(false);
        settings.setShowOnlyNew(false);

        showOnlyTop.set(false);
        settings.setShowOnlyTop(false);

        showOnlyUsersWithPublicPhotos.set(false);
        settings.setShowOnlyUsersWithPublicPhotos(false);

        // 18 to 70 is the full range: the 70 makes setAgeRange store a null max and show 18+.
        setAgeRange(18, 70);

        showOnlyActive.set(false);
        settings.setShowOnlyActive(false);

        daddyhuntCode.set(false);
        settings.setDaddyhuntCode(false);

        stigmaFree.set(false);
        settings.setStigmaFree(false);

        settings.setLookingFor(null);
        lookingFor.clear();

        settings.setType(null);
        type.clear();

        settings.setSexualPositions(null);
        sexualPositions.clear();

        // The defaults come from the last initHeightRange and initWeightRange runs, so both ends
        // of each range are stored as null.
        setHeightRange(defaultHeightMin, defaultHeightMax);

        setWeightRange(defaultWeightMin, defaultWeightMax);

        settings.setBodyHair(null);
        bodyHair.clear();

        settings.setBuild(null);
        build.clear();

        settings.setEthnicity(null);
        ethnicity.clear();

        settings.setHivStatus(null);
        hivStatus.clear();

        settings.setSaferSafePractices(null);
        saferSexPractices.clear();

        preferredAgeRange.set(false);
        settings.setPreferredAgeRange(false);

        name.clear();
        settings.setName(null);


        // bindFilterState rereads settings, which also re-derives the height and weight bounds and
        // the location label, before the host is told to reset, rerun the search and report the
        // change.
        applyFilters();
        bindFilterState();
        getFilterHost().reset();
        getFilterHost().refreshSearch();
        getFilterHost().notifyFiltersChanged();
    }


    public void openHeightPremium() {
        openPremium(PremiumOpenedEnum.FILTER_HEIGHT);
    }

    public void openSavedFilters() {
        // The result for request code 134 is handled in onActivityResult.
        getHostActivity().startActivityForResult(new Intent(getHostContext(), SavedFiltersActivity.class), 134);
    }

    public void openWeightPremium() {
        openPremium(PremiumOpenedEnum.FILTER_WEIGHT);
    }

    /**
     * The enum value tells the premium screen which feature opened it.
     */
    protected void openPremium(PremiumOpenedEnum savedFilters) {
        getHostActivity().startActivity(PremiumActivity.createIntent(getHostActivity(), savedFilters));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ProfileCache subscription so it no longer updates myProfile.
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        // isPremium and myProfile are refreshed on every start; the subscription then follows
        // further ProfileCache emissions and sends errors to ErrorLogger.
        isPremium.set(AppContainer.getInstance().getSession().isPremium());

        myProfile.set(ProfileCache.instance.get());

        disposables.add(ProfileCache.instance.observe().subscribe(myProfile::set, ErrorLogger::log));
    }

    public ObservableField<String> getAgeText() {
        return ageText;
    }

    public void showSaferSexDialog() {
        final SaferSexDialog dialog = SaferSexDialogs.newInstance(settings.getSaferSexPractices() != null ? new ArrayList<>(settings.getSaferSexPractices()) : new ArrayList<>());
        dialog.setListener((list, cancelled) -> onSaferSexSelected(list, cancelled));
        dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
    }

    public ObservableList getBodyHair() {
        return bodyHair;
    }

    public void showSexualPositionDialog() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            // The null test is on getSexualPositions while the dialog is seeded from
            // getRemoteSexualPositions, the same pairing that bindFilterState uses.
            final SexualPositionDialog dialog = SexualPositionDialogs.newInstance(
                    settings.getSexualPositions() != null
                            ? new ArrayList<>(settings.getRemoteSexualPositions())
                            : new ArrayList<>(),
                    false);

            dialog.setListener((list, cancelled) -> onSexualPositionSelected(list, cancelled));
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
        } else {
            openPremium(PremiumOpenedEnum.FILTER_SEXUAL_POSITION);
        }
    }

    public ObservableList getBuild() {
        return build;
    }

    public void showTypeDialog() {
        final TypeDialog dialog = TypeDialogs.newInstance(settings.getType() != null ? new ArrayList<>(settings.getType()) : new ArrayList<>());
        dialog.setListener((list, cancelled) -> onTypeSelected(list, cancelled));
        dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds every bound value from settings each time the screen resumes, loadFromSettings
        // before bindFilterState.
        loadFromSettings();
        bindFilterState();
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pushes settings one last time before the screen pauses.
        applyFilters();

        if (changed) {
            final Integer distance = settings.getDistance();
            // Integer.MIN_VALUE is sent for a null max age and for a null or non-positive
            // distance. Example: max age null and distance 0 report the min age, then MIN_VALUE
            // twice.
            Analytics.trackFilterSet(settings.getMinAge(), settings.getMaxAge() != null ? settings.getMaxAge() : Integer.MIN_VALUE, distance != null && distance > 0 ? distance : Integer.MIN_VALUE);
        }
    }

    public ObservableField<String> getHeading() {
        return heading;
    }

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public ObservableList getEthnicity() {
        return ethnicity;
    }

    public void showSavedFilterNameDialog() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            final SavedFilterNameDialog dialog = SavedFilterNameDialog.newInstance(
                    getString(R.string.filter_title_preset),
                    "",
                    getString(R.string.app_action_save),
                    1,
                    1,
                    100,
                    0
            );

            // The typed name and the cancel flag go straight to saveFilterPreset; the dialog
            // starts with empty text.
            dialog.setListener(this::saveFilterPreset);
            dialog.show(((AppCompatActivity) getHostActivity()).getSupportFragmentManager(), null);
        } else {
            openPremium(PremiumOpenedEnum.SAVED_FILTERS);
        }
    }

    public ObservableField<String> getHeightText() {
        return heightText;
    }

    public ObservableField<String> getLocation() {
        return location;
    }

    public ObservableList getLookingFor() {
        return lookingFor;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getDistance() {
        return distance;
    }

    public int getDefaultHeightMax() {
        return defaultHeightMax;
    }

    public abstract void openLocationPicker();

    /**
     * Flips settings first and copies the result into the bound field, so the two stay equal; the
     * online filter is reported to analytics on every flip.
     */
    public void toggleShowOnlyActive() {
        Analytics.trackFilterOnline();
        settings.setShowOnlyActive(!settings.isShowOnlyActive());
        showOnlyActive.set(settings.isShowOnlyActive());
        notifyChanged();
    }

    public int getWeightMax() {
        return weightMax;
    }

    public int getDefaultWeightMax() {
        return defaultWeightMax;
    }

    public void togglePreferredAgeRange() {
        settings.setPreferredAgeRange(!settings.getPreferredAgeRange());
        preferredAgeRange.set(settings.getPreferredAgeRange());
        notifyChanged();
    }

    public int getMinAge() {
        return minAge;
    }

    /**
     * For non-premium users the bound value is forced back to false and the premium screen opens;
     * settings are left as they were.
     */
    public void toggleShowOnlyNew() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            settings.setShowOnlyNew(!settings.isShowOnlyNew());
            showOnlyNew.set(settings.isShowOnlyNew());
            notifyChanged();
        } else {
            showOnlyNew.set(false);
            openPremium(PremiumOpenedEnum.FILTER_NEW);
        }
    }

    public ObservableBoolean getPremiumEnabled() {
        return premiumEnabled;
    }

    public void toggleShowOnlyUsersWithPublicPhotos() {
        if (AppContainer.getInstance().getSession().isPremium()) {
            settings.setShowOnlyUsersWithPublicPhotos(!settings.isShowOnlyUsersWithPublicPhotos());
            showOnlyUsersWithPublicPhotos.set(settings.isShowOnlyUsersWithPublicPhotos());
            notifyChanged();
        } else {
            showOnlyUsersWithPublicPhotos.set(false);
            openPremium(PremiumOpenedEnum.FILTER_USERS_WITH_PUBLIC_PHOTOS);
        }
    }

    /**
     * Example: setAgeRange(25, 40) shows 25-40 and stores max 40; setAgeRange(25, 70) shows 25+
     * and stores a null max.
     */
    public void setAgeRange(int min, int max) {
        minAge = min;
        maxAge = max;
        updateAgeText();

        settings.setMinAge(minAge);
        settings.setMaxAge(maxAge == 70 ? null : max);

        notifyChanged();
    }

    public int getDefaultHeightMin() {
        return defaultHeightMin;
    }

    public int getWeightMin() {
        return weightMin;
    }

    /**
     * Takes bounds in display units; commitHeightRange converts and stores them, nulling any end
     * equal to its default. Example, metric: (140, 180) stores min null and max 180.
     */
    public void setHeightRange(int fromValue, int toValue) {
        heightMin = fromValue;
        heightMax = toValue;
        commitHeightRange();
        updateHeightText();
        notifyChanged();
    }

    public int getDefaultWeightMin() {
        return defaultWeightMin;
    }

    public ObservableList getNameObservable() {
        return name;
    }

    public ObservableBoolean getPreferredAgeRange() {
        return preferredAgeRange;
    }

    public ObservableBoolean getPremium() {
        return isPremium;
    }

    public int getHeightMin() {
        return heightMin;
    }

    public ObservableField<MyProfile> getMyProfile() {
        return myProfile;
    }

    /**
     * Same flow as heights. Example, metric: (60, 272) stores min 60 and max null, and the text
     * shows 60+.
     */
    public void setWeightRange(int fromValue, int toValue) {
        weightMin = fromValue;
        weightMax = toValue;

        commitWeightRange();
        updateWeightText();
        notifyChanged();
    }

    public ObservableList getSaferSexPractices() {
        return saferSexPractices;
    }

    public ObservableList<SexualPositionEnum> getSexualPositions() {
        return sexualPositions;
    }

    public int getHeightMax() {
        return heightMax;
    }

    public ObservableBoolean getShowOnlyActive() {
        return showOnlyActive;
    }

    public ObservableBoolean getShowOnlyNew() {
        return showOnlyNew;
    }

    public ObservableBoolean getShowOnlyUsersWithPublicPhotos() {
        return showOnlyUsersWithPublicPhotos;
    }

    public abstract void refreshResults();

    /**
     * Called at the start of resetFilters, before the coordinates in settings are nulled.
     */
    public abstract void clearLocation();

    /**
     * Called at the start of loadFromSettings, before minAge and maxAge are reloaded.
     */
    protected abstract void updateAgeUi();

    /**
     * Called from notifyChanged after every edit.
     */
    public abstract void notifyFiltersUi();

    /**
     * Receives either the working settings, from applyFilters, or a chosen preset's value, from
     * onActivityResult.
     */
    public abstract void applyFilterSettings(FilterSettingsEntity settings);

    /**
     * The parent host must implement FilterHost; otherwise the cast failure is rethrown with a
     * message naming the parent's class.
     */
    private FilterHost getFilterHost() {
        try {
            return (FilterHost) getParentHost();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentHost().getClass() + " must implement " + FilterHost.class.toString());
        }
    }

    /**
     * Called with a preset's name after the user picks it on the saved-filters screen.
     */
    public abstract void showFilterName(String name);

    public abstract void updateDistanceUi();

    /**
     * Takes a height in display units. Metric returns the number unchanged; otherwise the text is
     * HeightUnits.inchesToFeet of the value, the unit_ft string, the value modulo 12 and the
     * unit_in string, so 70 puts 10 before unit_in.
     */
    private String formatHeight(int heightCm) {
        if (AppContainer.getInstance().getSession().isMetric()) {
            return String.valueOf(heightCm);
        } else {
            return HeightUnits.inchesToFeet(heightCm) + getString(R.string.unit_ft) + (heightCm % 12) + getString(R.string.unit_in);
        }
    }

    public abstract void applyDistance(int distance);

    /**
     * First half of rebuilding from settings: the subclass refreshes its age and distance widgets,
     * then age, HIV status, safer-sex practices, the flags, the name and the looking-for and type
     * lists are copied out. A null max age becomes 70.
     */
    private void loadFromSettings() {
        updateAgeUi();
        updateDistanceUi();

        premiumEnabled.set(AppContainer.getInstance().getSession().isMetric());

        minAge = settings.getMinAge();
        maxAge = settings.getMaxAge() == null ? 70 : settings.getMaxAge();
        updateAgeText();

        hivStatus.clear();
        saferSexPractices.clear();

        if (settings.getHivStatus() != null) {
            hivStatus.addAll(settings.getHivStatus());
        }

        if (settings.getSaferSexPractices() != null) {
            saferSexPractices.addAll(settings.getSaferSexPractices());
        }

        stigmaFree.set((settings.getStigmaFree()));
        daddyhuntCode.set(settings.getDaddyhuntCode());
        preferredAgeRange.set((settings.getPreferredAgeRange()));

        name.clear();

        // A blank or whitespace-only name leaves the list empty.
        if (settings.getName() != null && !settings.getName().trim().isEmpty()) {
            name.add(settings.getName());
        }

        lookingFor.clear();
        if (settings.getLookingFor() != null) {
            lookingFor.addAll(settings.getLookingFor());
        }

        type.clear();
        if (settings.getType() != null) {
            type.addAll(settings.getType());
        }


    }

    /**
     * The defaults are 140 to 240 in stored units. When the units are not metric, both the
     * defaults and the stored values go through HeightUnits.centimetersToInches. This must run before
     * commitHeightRange or updateHeightText, because both compare against these defaults. A null
     * stored bound falls back to its default.
     */
    private void initHeightRange() {
        if (AppContainer.getInstance().getSession().isMetric()) {
            defaultHeightMax = 240;
            defaultHeightMin = 140;
            heightMin = settings.getHeightMin() != null ? settings.getHeightMin() : defaultHeightMin;
            heightMax = settings.getHeightMax() != null ? settings.getHeightMax() : defaultHeightMax;
        } else {
            defaultHeightMax = HeightUnits.centimetersToInches(240L);
            defaultHeightMin = HeightUnits.centimetersToInches(140L);
            heightMin = settings.getHeightMin() != null ? HeightUnits.centimetersToInches(settings.getHeightMin()) : defaultHeightMin;
            heightMax = settings.getHeightMax() != null ? HeightUnits.centimetersToInches(settings.getHeightMax()) : defaultHeightMax;
        }
    }

    /**
     * Called after an OK result from another screen and after a preset is applied; its return
     * becomes the working settings.
     */
    public abstract FilterSettingsEntity loadSettings();

    /**
     * Second half of the rebuild: flags, the premium-gated lists, the location label, then the
     * height and weight ranges. Each init call must come before its text update, because the text
     * compares against the defaults the init sets.
     */
    private void bindFilterState() {
        showOnlyActive.set(settings.isShowOnlyActive());
        showOnlyNew.set(settings.isShowOnlyNew());
        showOnlyTop.set(settings.isShowOnlyTop());
        showOnlyUsersWithPublicPhotos.set(settings.isShowOnlyUsersWithPublicPhotos());

        bodyHair.clear();
        sexualPositions.clear();
        build.clear();
        ethnicity.clear();

        if (settings.getBodyHair() != null)
            bodyHair.addAll(settings.getBodyHair());

        if (settings.getSexualPositions() != null) {
            sexualPositions.addAll(settings.getRemoteSexualPositions());
        }

        if (settings.getBuild() != null)
            build.addAll(settings.getBuild());

        if (settings.getEthnicity() != null)
            ethnicity.addAll(settings.getEthnicity());

        updateLocationName();
        initHeightRange();
        updateHeightText();

        initWeightRange();
        updateWeightText();
    }

    /**
     * The defaults are 40 to 272 in stored units. When the units are not metric, they go through
     * WeightUnits.kilogramsToPounds, like heights. This must run before commitWeightRange or
     * updateWeightText.
     */
    private void initWeightRange() {

        if (AppContainer.getInstance().getSession().isMetric()) {
            defaultWeightMax = 272;
            defaultWeightMin = 40;
            weightMin = settings.getWeightMin() != null ? settings.getWeightMin() : defaultWeightMin;
            weightMax = settings.getWeightMax() != null ? settings.getWeightMax() : defaultWeightMax;
        } else {
            defaultWeightMax = WeightUnits.kilogramsToPounds(272.0);
            defaultWeightMin = WeightUnits.kilogramsToPounds(40.0);
            weightMin = settings.getWeightMin() != null ? WeightUnits.kilogramsToPounds(settings.getWeightMin()) : defaultWeightMin;
            weightMax = settings.getWeightMax() != null ? WeightUnits.kilogramsToPounds(settings.getWeightMax()) : defaultWeightMax;
        }
    }

    /**
     * Example: min 30 and max 70 show 30+; min 30 and max 50 show 30-50.
     */
    private void updateAgeText() {

        if (maxAge == 70) {
            ageText.set(minAge + "+");
        } else {
            ageText.set(minAge + "-" + maxAge);
        }
    }

    /**
     * Heights are held in display units but stored in settings in the stored unit. A value equal
     * to its default is stored as null, meaning unfiltered. When the units are not metric, a
     * non-default value goes through HeightUnits.inchesToCentimeters before it is saved.
     */
    private void commitHeightRange() {
        if (heightMin == defaultHeightMin) {
            settings.setHeightMin(null);
        } else {
            settings.setHeightMin(!AppContainer.getInstance().getSession().isMetric() ? HeightUnits.inchesToCentimeters(heightMin) : heightMin);
        }

        if (heightMax == defaultHeightMax) {
            settings.setHeightMax(null);
        } else {
            settings.setHeightMax(!AppContainer.getInstance().getSession().isMetric() ? HeightUnits.inchesToCentimeters(heightMax) : heightMax);
        }
    }

    /**
     * All-default bounds show the do-not-care text, a default max gives min+, and any other mix
     * shows min-max. Example, metric: 150 and 240 show 150+.
     */
    private void updateHeightText() {
        if (heightMin == defaultHeightMin && heightMax == defaultHeightMax) {
            heightText.set(getString(R.string.app_msg_do_not_care));
        } else if (heightMin == defaultHeightMin) {
            heightText.set(formatHeight(heightMin) + "-" + formatHeight(heightMax));
        } else if (heightMax == defaultHeightMax) {
            heightText.set(formatHeight(heightMin) + "+");
        } else {
            heightText.set(formatHeight(heightMin) + "-" + formatHeight(heightMax));
        }
    }

    /**
     * Same rule as heights: a default bound becomes null, and a non-metric value goes through
     * WeightUnits.poundsToKilograms before it is stored.
     */
    private void commitWeightRange() {
        if (weightMin == defaultWeightMin) {
            settings.setWeightMin(null);
        } else {
            settings.setWeightMin(!AppContainer.getInstance().getSession().isMetric() ? WeightUnits.poundsToKilograms(weightMin) : weightMin);
        }

        if (weightMax == defaultWeightMax) {
            settings.setWeightMax(null);
        } else {
            settings.setWeightMax(!AppContainer.getInstance().getSession().isMetric() ? WeightUnits.poundsToKilograms(weightMax) : weightMax);
        }
    }

    /**
     * Same rules as heights, but the numbers print with no unit formatting. Example, metric: 40
     * and 90 show 40-90.
     */
    private void updateWeightText() {

        if (weightMin == defaultWeightMin && weightMax == defaultWeightMax) {
            weightText.set(getString(R.string.app_msg_do_not_care));
        } else if (weightMin == defaultWeightMin) {
            weightText.set(weightMin + "-" + weightMax);
        } else if (weightMax == defaultWeightMax) {
            weightText.set(weightMin + "+");
        } else {
            weightText.set(weightMin + "-" + weightMax);
        }
    }

    public ObservableList getType() {
        return type;
    }

    public ObservableField<String> getWeightText() {
        return weightText;
    }
}
