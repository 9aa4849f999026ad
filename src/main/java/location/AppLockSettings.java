/*
 * Stores the app's settings and session values in the default SharedPreferences. Typed getters and
 * setters are provided for booleans, strings, longs and ints. Their keys are either string
 * resources looked up through the application context or fixed literal names. Filters, the user's
 * profile and a long-to-string map are kept as Gson JSON, and each read builds a new object from
 * that JSON. Many later methods are plain aliases that forward to the same keys, so different
 * screens share the stored values. Setters write with apply, except persist, which calls commit.
 * setFlagEight and notifyFilterSettingsChanged post FilterChangedEvent on the default EventBus.
 */
package location;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.entity.FilterSettingsEntity;
import com.selvevan.grizzly.entity.GridTabType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;

import db.AppLockMode;
import db.AppLockModeConverter;

import app.mivovia.MivoViaType;

import profile.ProfileCache;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.reflect.TypeToken;

public class AppLockSettings {
    private final SharedPreferences preferences;
    private final Context context;

    /**
     * Takes its context from GrizzlyApplication.getContext(), so the application context must
     * exist before any instance is built. Every instance opens the same default preferences, so
     * separate instances read and write the same values.
     */
    AppLockSettings() {
        this.context = GrizzlyApplication.getContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public void setFlagOne(boolean _flagOne) {
        // A setter and its getter pair up only by passing the same resource id to getString.
        // Changing the id in one of them without the other splits the value across two keys.
        String key = context.getString(2132018397);
        preferences.edit().putBoolean(key, _flagOne).apply();
    }

    public void setFlagTwo(boolean _flagTwo) {
        String key = context.getString(2132018424);
        preferences.edit().putBoolean(key, _flagTwo).apply();
    }

    public boolean isFlagOne() {
        String key = context.getString(2132018397);
        // Returns false when the key has never been written.
        return preferences.getBoolean(key, false);
    }

    public void setTokenA(String _tokenA) {
        String key = context.getString(2132018416);
        preferences.edit().putString(key, _tokenA).apply();
    }

    public boolean isFlagThree() {
        String key = context.getString(2132018390);
        return preferences.getBoolean(key, false);
    }

    public void setTimestampA(long _timestampA) {
        String key = context.getString(2132018420);
        preferences.edit().putLong(key, _timestampA).apply();
    }

    public void setFlagFour(boolean _flagFour) {
        String key = context.getString(2132018404);
        preferences.edit().putBoolean(key, _flagFour).apply();
    }

    /**
     * Performs a read-modify-write of the whole map. It loads the current JSON through
     * getMapEntries, adds the entry, replacing any value already stored under the same key, and
     * writes the full map back. For example, a stored map {5="a"} followed by putMapEntry(7, "b")
     * leaves {5="a", 7="b"}.
     */
    public void putMapEntry(long _key, String _value) {
        String key = context.getString(2132018417);
        HashMap<Long, String> mapEntries = getMapEntries();
        mapEntries.put(_key, _value);
        preferences.edit()
                .putString(key, new Gson().toJson(mapEntries))
                .apply();
    }

    public boolean isFlagFour() {
        String key = context.getString(2132018404);
        return preferences.getBoolean(key, false);
    }

    public void setFlagFive(boolean _flagFive) {
        String key = context.getString(2132018413);
        preferences.edit().putBoolean(key, _flagFive).apply();
    }

    public boolean isFlagSix() {
        String key = context.getString(2132018400);
        return preferences.getBoolean(key, false);
    }

    public void setTimestampB(long _timestampB) {
        String key = context.getString(2132018422);
        // The preference write is applied first. The Crashlytics user id is then set to the
        // value's decimal text, and any exception from Crashlytics is swallowed, so the stored
        // value stands either way.
        preferences.edit().putLong(key, _timestampB).apply();

        try {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(_timestampB));
        } catch (Exception ignored) {
        }
    }

    public boolean isFlagSeven() {
        String key = context.getString(2132018408);
        return preferences.getBoolean(key, false);
    }

    public void setCountA(int _countA) {
        String key = context.getString(2132018423);
        // CacheMigrator reads this count back through getCountA to decide whether the legacy
        // migration runs.
        preferences.edit().putInt(key, _countA).apply();
    }

    public boolean isFlagEight() {
        String key = context.getString(2132018415);
        return preferences.getBoolean(key, false);
    }


    public void setFlagNine(boolean _flagNine) {
        String key = context.getString(2132018398);
        preferences.edit().putBoolean(key, _flagNine).apply();
    }

    public void setFlagTen(boolean _flagTen) {
        String key = context.getString(2132018399);
        preferences.edit().putBoolean(key, _flagTen).apply();
    }

    public void setFlagEleven(boolean _flagEleven) {
        String key = context.getString(2132018418);
        preferences.edit().putBoolean(key, _flagEleven).apply();
    }

    public boolean isFlagTen() {
        String key = context.getString(2132018399);
        return preferences.getBoolean(key, false);
    }

    public boolean isFlagEleven() {
        String key = context.getString(2132018418);
        return preferences.getBoolean(key, false);
    }

    public void setFlagTwelve(boolean _flagTwelve) {
        String key = context.getString(2132018405);
        preferences.edit().putBoolean(key, _flagTwelve).apply();
    }


    public boolean isFlagFive() {
        String key = context.getString(2132018413);
        // Unlike the other flags here, this one defaults to true. It reads true until
        // setFlagFive(false) has been applied.
        return preferences.getBoolean(key, true);
    }

    public boolean isFlagTwelve() {
        String key = context.getString(2132018405);
        return preferences.getBoolean(key, false);
    }

    public void setKeyA(String _keyA) {
        String key = context.getString(2132018387);
        preferences.edit().putString(key, _keyA).apply();
    }


    public boolean isFlagThirteen() {
        return preferences.getBoolean(context.getString(2132018425), false);
    }

    public void setKeyB(String _keyB) {
        String key = context.getString(2132018402);
        preferences.edit().putString(key, _keyB).apply();
    }


    public void setFlagFourteen(boolean _flagFourteen) {
        String key = context.getString(2132018406);
        preferences.edit().putBoolean(key, _flagFourteen).apply();
    }


    public boolean isFlagFourteen() {
        String key = context.getString(2132018406);
        return preferences.getBoolean(key, false);
    }


    public String getKeyA() {
        String key = context.getString(2132018387);
        // Returns null when the key was never set or has been removed by clearKeyA.
        return preferences.getString(key, null);
    }

    public String getKeyB() {
        String key = context.getString(2132018402);
        return preferences.getString(key, null);
    }




    public Boolean isPasscodeEnabled() {
        // Returns a boxed Boolean. getBoolean returns a primitive, so the result is never null.
        return preferences.getBoolean("passcodeEnabled", false);
    }

    public boolean isSupported() {
        return true;
    }

    public void clearKeyA() {
        String key = context.getString(2132018387);
        preferences.edit().remove(key).apply();
    }

    public void clearKeyB() {
        String key = context.getString(2132018402);
        preferences.edit().remove(key).apply();
    }


    public void clearKeyG() {
        String key = context.getString(2132018409);
        preferences.edit().remove(key).apply();
    }

    public void clearKeyH() {
        String key = context.getString(2132018410);
        preferences.edit().remove(key).apply();
    }

    public void resetLastUsage() {
        // Writes 0 instead of removing the key. Because getLastUsage also defaults to 0, a reset
        // value and a never-written value read the same.
        preferences.edit().putLong("lastUsage", 0).apply();
    }


    public void setSaveMode(MivoViaType _saveMode) {
        // Stores the enum constant's name, which getSaveMode parses back with valueOf. The stored
        // text and the constant names must stay aligned.
        preferences.edit().putString("saveDiscreet", _saveMode.name()).apply();
    }

    public void setDiscoverFilter(FilterSettingsEntity _discoverFilter) {
        String key = context.getString(2132018388);
        preferences.edit()
                .putString(key, new Gson().toJson(_discoverFilter))
                .apply();
    }

    public void clearAll() {
        // Removes every key in the default preferences, including the passcode, access token,
        // filters and profile. The two filter getters rebuild their defaults the next time they
        // are read.
        preferences.edit().clear().apply();
    }

    public void setDefaultFilter(FilterSettingsEntity _defaultFilter) {
        String key = context.getString(2132018403);
        preferences.edit()
                .putString(key, new Gson().toJson(_defaultFilter))
                .apply();
    }

    public FilterSettingsEntity getDiscoverFilter() {
        String key = context.getString(2132018388);
        // When the key is absent, the discover defaults are stored first. apply updates the
        // in-memory preferences at once, so the read on the next line already sees the new JSON.
        if (!preferences.contains(key)) {
            setDiscoverFilter(FilterSettingsEntity.discover());
        }
        String data = preferences.getString(key, null);
        // Gson builds a new object on each call. Changes to the returned filter are kept only
        // after they are passed to setDiscoverFilter.
        return data != null ? new Gson().fromJson(data, FilterSettingsEntity.class) : FilterSettingsEntity.discover();
    }

    public void setKeyC(String _keyC) {
        String key = context.getString(2132018381);
        preferences.edit().putString(key, _keyC).apply();
    }


    public FilterSettingsEntity getDefaultFilter() {
        String key = context.getString(2132018403);
        if (!preferences.contains(key)) {
            // Same pattern as getDiscoverFilter: missing defaults are stored before the read, and
            // FilterSettingsEntity.defaults() is used only if the string is still null.
            setDefaultFilter(FilterSettingsEntity.defaults());
        }
        String data = preferences.getString(key, null);
        return data != null ? new Gson().fromJson(data, FilterSettingsEntity.class) : FilterSettingsEntity.defaults();
    }

    public void setFlagSixteen(boolean _flagSixteen) {
        String key = context.getString(2132018382);
        preferences.edit().putBoolean(key, _flagSixteen).apply();
    }

    public String getKeyC() {
        String key = context.getString(2132018381);
        return preferences.getString(key, null);
    }

    public void setKeyD(String _keyD) {
        String key = context.getString(2132018383);
        preferences.edit().putString(key, _keyD).apply();
    }

    public String getKeyD() {
        String key = context.getString(2132018383);
        return preferences.getString(key, null);
    }

    public void setAutoLockTime(AppLockMode _autoLockTime) {
        // Stores the mode's getValue() text. getAutoLockTime hands that text back to
        // AppLockModeConverter.fromValue, so the two conversions must match.
        preferences.edit().putString("autoLockTime", _autoLockTime.getValue()).apply();
    }

    public AppLockMode getAutoLockTime() {
        // With nothing stored, the text TWO_MINUTES is what gets passed to the converter.
        String name = preferences.getString("autoLockTime", "TWO_MINUTES");
        return AppLockModeConverter.fromValue(name);
    }

    public void setConversationFavoriteFilter(Boolean _conversationFavoriteFilter) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws a
        // NullPointerException. The same holds for the other Boolean and Long setters here that
        // are not null-checked.
        preferences.edit().putBoolean("conversationFavoriteFilter", _conversationFavoriteFilter).apply();
    }

    public Boolean getConversationFavoriteFilter() {
        return preferences.getBoolean("conversationFavoriteFilter", false);
    }

    public void setConversationOnlineFilter(Boolean _conversationOnlineFilter) {
        preferences.edit().putBoolean("conversationOnlineFilter", _conversationOnlineFilter).apply();
    }

    public Boolean getConversationOnlineFilter() {
        return preferences.getBoolean("conversationOnlineFilter", false);
    }

    public void setConversationUnreadFilter(Boolean _conversationUnreadFilter) {
        preferences.edit().putBoolean("conversationUnreadFilter", _conversationUnreadFilter).apply();
    }

    public Boolean getConversationUnreadFilter() {
        return preferences.getBoolean("conversationUnreadFilter", false);
    }

    public void setFingerprintEnabled(boolean enabled) {
        preferences.edit().putBoolean("enable_fingerprint", enabled).apply();
    }

    /**
     * valueOf throws IllegalArgumentException if the stored string is not a MivoViaType
     * constant name. MainLauncher is used when nothing is set.
     */
    public MivoViaType getSaveMode() {
        return MivoViaType.valueOf(preferences.getString("saveDiscreet", MivoViaType.MainLauncher.name()));
    }


    public void setKeyE(String _keyE) {
        String key = context.getString(2132018389);
        preferences.edit().putString(key, _keyE).apply();
    }

    public boolean isFingerprintEnabled() {
        return preferences.getBoolean("enable_fingerprint", false);
    }


    public void setFlagThree(boolean _flagThree) {
        String key = context.getString(2132018390);
        preferences.edit().putBoolean(key, _flagThree).apply();
    }

    public String getKeyE() {
        String key = context.getString(2132018389);
        return preferences.getString(key, null);
    }

    public void setTimestampC(long _timestampC) {
        String key = context.getString(2132018391);
        preferences.edit().putLong(key, _timestampC).apply();
    }

    public List<GridTabType> getGridTabs() {
        String key = context.getString(2132018395);
        // Default order, used until setGridTabs stores a list. It is a comma-separated list parsed
        // by GridTabType.Companion.getGridTabList.
        String defaultTabs = "nearby,global,new,hot,featured";
        return GridTabType.Companion.getGridTabList(preferences.getString(key, defaultTabs));
    }


    public void setCountB(Integer _countB) {
        // A null count is ignored and leaves the previous value in place.
        if (_countB == null) return;
        String key = context.getString(2132018392);
        preferences.edit().putInt(key, _countB).apply();
    }

    public Long getLastUsage() {
        return preferences.getLong("lastUsage", 0);
    }

    public void setGridTabs(List<GridTabType> _gridTabs) {
        if (_gridTabs == null) return;
        String key = context.getString(2132018395);
        // Written in the text form produced by getStringList, which getGridTabs parses back, so
        // the two must agree on format.
        String stringList = GridTabType.Companion.getStringList(_gridTabs);
        preferences.edit().putString(key, stringList).apply();
    }

    public MyProfile getMyProfile() {
        String key = context.getString(2132018401);
        String data = preferences.getString(key, "");
        // An empty or missing entry yields null; otherwise the JSON is parsed into a new
        // MyProfile.
        return data.isEmpty() ? null : new Gson().fromJson(data, new TypeToken<MyProfile>() {
        }.getType());
    }

    public void setFlagNineteen(boolean _flagNineteen) {
        String key = context.getString(2132018396);
        preferences.edit().putBoolean(key, _flagNineteen).apply();
    }

    public String getKeyF() {
        String key = context.getString(2132018407);
        return preferences.getString(key, null);
    }


    public void setIntroductoryDiscount(String _introductoryDiscount) {

        preferences.edit().putString("introductoryDiscount", _introductoryDiscount).apply();
    }

    public String getKeyG() {
        String key = context.getString(2132018409);
        return preferences.getString(key, null);
    }

    public void setLastUsage(Long _lastUsage) {
        preferences.edit().putLong("lastUsage", _lastUsage).apply();
    }

    public String getKeyH() {
        String key = context.getString(2132018410);
        return preferences.getString(key, null);
    }


    public void setFlagSix(boolean _flagSix) {
        String key = context.getString(2132018400);
        preferences.edit().putBoolean(key, _flagSix).apply();
    }

    public long getTimestampD() {
        String key = context.getString(2132018412);
        return preferences.getLong(key, 0);
    }

    public void setMyProfile(MyProfile _myProfile) {
        // A null profile is ignored, so the stored profile cannot be cleared through this method.
        if (_myProfile == null) return;
        String key = context.getString(2132018401);
        // The photo URL is copied to its own key before the profile is stored, so getTokenA and
        // getProfilePhoto can return it without parsing the profile JSON.
        setTokenA(_myProfile.getPhotoUrl());
        preferences.edit()
                .putString(key, new Gson().toJson(_myProfile))
                .apply();
    }

    public String getPasscode() {
        return preferences.getString("passcode", "");
    }

    public void setKeyF(String _keyF) {
        String key = context.getString(2132018407);
        preferences.edit().putString(key, _keyF).apply();
    }

    public String getTokenA() {
        String key = context.getString(2132018416);
        return preferences.getString(key, null);
    }


    public void setKeyG(String _keyG) {
        String key = context.getString(2132018409);
        preferences.edit().putString(key, _keyG).apply();
    }

    public long getTimestampA() {
        String key = context.getString(2132018420);
        // With no stored value, each call returns the current time, so repeated reads differ until
        // setTimestampA has been called.
        return preferences.getLong(key, System.currentTimeMillis());
    }

    public void setKeyH(String _keyH) {
        String key = context.getString(2132018410);
        preferences.edit().putString(key, _keyH).apply();
    }

    public HashMap<Long, String> getMapEntries() {
        String key = context.getString(2132018417);
        String data = preferences.getString(key, "");
        // An empty or missing entry yields a fresh empty map. Every call returns a new map, so
        // callers must use putMapEntry to change what is stored.
        return data.isEmpty() ? new HashMap<>() : new Gson().fromJson(data, new TypeToken<HashMap<Long, String>>() {
        }.getType());
    }

    public void setTimestampD(long _timestampD) {
        String key = context.getString(2132018412);
        preferences.edit().putLong(key, _timestampD).apply();
    }

    public long getTimestampB() {
        String key = context.getString(2132018422);
        // The default is Long.MAX_VALUE when the key is unset.
        return preferences.getLong(key, Long.MAX_VALUE);
    }


    public void setPasscode(String _passcode) {
        preferences.edit().putString("passcode", _passcode).apply();
    }

    public int getCountA() {
        String key = context.getString(2132018423);
        // The default is Integer.MIN_VALUE. CacheMigrator treats any value up to 28, including
        // this default, as needing migration.
        return preferences.getInt(key, Integer.MIN_VALUE);
    }

    public void setPasscodeEnabled(Boolean _passcodeEnabled) {
        preferences.edit().putBoolean("passcodeEnabled", _passcodeEnabled).apply();
    }

    public boolean isFlagNineteen() {
        String key = context.getString(2132018396);
        return preferences.getBoolean(key, false);
    }

    public void setFlagEight(boolean _flagEight) {
        String key = context.getString(2132018415);
        preferences.edit().putBoolean(key, _flagEight).apply();
        // The event is posted after the write. Since apply updates memory at once, subscribers
        // that read the flag already see the new value. setPremium goes through here and posts the
        // event too.
        EventBus.getDefault().post(new events.FilterChangedEvent());
    }

    // The names the screens use for the settings above, and the session values kept beside them.

    public boolean isPremium() {
        // The premium state is stored in the same key as flag eight.
        return isFlagEight();
    }

    public void setPremium(boolean premium) {
        setFlagEight(premium);
    }

    public boolean isMetric() {
        // isMetric, isMetricUnits, usesMetricUnits and isLoaded all read flag six. setMetric and
        // setMetricUnits write flag six through setFlagSix.
        return isFlagSix();
    }

    public boolean isMetricUnits() {
        return isFlagSix();
    }

    public boolean usesMetricUnits() {
        return isFlagSix();
    }

    public boolean isLoaded() {
        return isFlagSix();
    }

    public void setMetric(boolean metric) {
        setFlagSix(metric);
    }

    public void setMetricUnits(boolean metric) {
        setFlagSix(metric);
    }

    public String getProfilePhoto() {
        // Returns the URL that setMyProfile copied out of the last stored profile.
        return getTokenA();
    }

    public void saveProfile(MyProfile profile) {
        setMyProfile(profile);
    }

    public void saveMyProfile(MyProfile profile) {
        setMyProfile(profile);
    }

    public void updateProfile(MyProfile profile) {
        setMyProfile(profile);
    }

    /**
     * The signed-in user's profile as the profile cache holds it; null before one is loaded.
     */
    public MyProfile currentUser() {
        // Reads ProfileCache, not the JSON that getMyProfile parses.
        return ProfileCache.getProfile();
    }

    public MyProfile getUser() {
        return currentUser();
    }

    public FilterSettingsEntity getFilterSettings() {
        // getFilterSettings and getNearbyFilter both return the default filter. The saved-filter
        // pair below maps to the discover filter instead.
        return getDefaultFilter();
    }

    public FilterSettingsEntity getNearbyFilter() {
        return getDefaultFilter();
    }

    public void setFilterSettings(FilterSettingsEntity filterSettings) {
        setDefaultFilter(filterSettings);
    }

    public FilterSettingsEntity getSavedFilterSettings() {
        return getDiscoverFilter();
    }

    public void setSavedFilterSettings(FilterSettingsEntity filterSettings) {
        setDiscoverFilter(filterSettings);
    }

    /**
     * The name of an applied saved filter; while set, grids show it instead of a filter summary.
     */
    public void setFilterName(String filterName) {
        preferences.edit().putString("filterName", filterName).apply();
    }

    public String getCustomFilterSummary() {
        // Returns null until setFilterName has stored a name, and again after
        // clearCustomFilterSummary.
        return preferences.getString("filterName", null);
    }

    public String getFilterSummaryOverride() {
        return getCustomFilterSummary();
    }

    public void clearCustomFilterSummary() {
        preferences.edit().remove("filterName").apply();
    }

    public void clearFilterSummaryOverride() {
        clearCustomFilterSummary();
    }

    public void notifyFilterSettingsChanged() {
        // Only posts a new event and stores nothing. notifyChanged forwards here.
        EventBus.getDefault().post(new events.FilterChangedEvent());
    }

    public void notifyChanged() {
        notifyFilterSettingsChanged();
    }

    /**
     * Writes the pending edits to disk before returning.
     */
    public void persist() {
        preferences.edit().commit();
    }

    public boolean isPasscodeSet() {
        // Both conditions must hold. getPasscode defaults to an empty string, so enabled true with
        // no passcode stored gives false.
        return isPasscodeEnabled() && !getPasscode().isEmpty();
    }

    public Boolean isLockEnabled() {
        return isPasscodeEnabled();
    }

    public void setPasscodeState(Boolean enabled) {
        setPasscodeEnabled(enabled);
    }

    public AppLockMode mode() {
        return getAutoLockTime();
    }

    public AppLockMode getLockMode() {
        return getAutoLockTime();
    }

    public AppLockMode getAutoLockMode() {
        return getAutoLockTime();
    }

    public void setMode(AppLockMode mode) {
        setAutoLockTime(mode);
    }

    public void setPauseTimestamp(long timestamp) {
        // setPauseTimestamp, setBackgroundTimestamp and setLastUsage all write the lastUsage key.
        // getLockTimestamp reads it back, and clearLock resets it to 0.
        setLastUsage(timestamp);
    }

    public void setBackgroundTimestamp(long timestamp) {
        setLastUsage(timestamp);
    }

    public Long getLockTimestamp() {
        return getLastUsage();
    }

    public void clearLock() {
        resetLastUsage();
    }

    public MivoViaType getMivoVia() {
        return getSaveMode();
    }

    public void setMivoVia(MivoViaType mivoVia) {
        setSaveMode(mivoVia);
    }

    public String getIntroductoryDiscount() {
        return preferences.getString("introductoryDiscount", null);
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString("accessToken", accessToken).apply();
    }

    public String accessToken() {
        return preferences.getString("accessToken", null);
    }

    public boolean isLoggedIn() {
        // Only checks that some access token string is stored; an empty string also counts.
        return accessToken() != null;
    }

    public void setUserId(long userId) {
        preferences.edit().putLong("userId", userId).apply();
    }

    public long getUserId() {
        // Returns 0 when no user id has been stored. getAccountId and getCurrentUserId return the
        // same value.
        return preferences.getLong("userId", 0);
    }

    public long getAccountId() {
        return getUserId();
    }

    public long getCurrentUserId() {
        return getUserId();
    }

    public void setAdmin(boolean admin) {
        preferences.edit().putBoolean("admin", admin).apply();
    }

    public void setEligibleForIntroductoryOffer(boolean eligible) {
        preferences.edit().putBoolean("eligibleForIntroductoryOffer", eligible).apply();
    }

    public boolean isEligibleForIntroductoryOffer() {
        return preferences.getBoolean("eligibleForIntroductoryOffer", false);
    }

    public void setNonUsUser(boolean nonUsUser) {
        preferences.edit().putBoolean("nonUsUser", nonUsUser).apply();
    }

    /**
     * After sign-in the subscription flag follows the premium state the server reported.
     */
    public void restoreSubscriptionState() {
        // Copies the current flag-eight value into flag nineteen.
        setFlagNineteen(isFlagEight());
    }

    /**
     * After sign-in analytics collection is turned back on.
     */
    public void restoreConsentShareState() {
        Analytics.setEnabled(true);
    }

    /**
     * Drops the stored legacy credentials once a real session exists.
     */
    public void clearGuestSession() {
        // Removes the two values that getPassword and getUsername return, and that CacheMigrator
        // fills from the legacy preferences.
        clearKeyG();
        clearKeyH();
    }

    public void markLoggedIn() {
        preferences.edit().putLong("lastLogin", System.currentTimeMillis()).apply();
    }

    public Date getLastLoginDate() {
        // The contains check is needed because the fallback 0 would otherwise give a Date at the
        // epoch; a missing value returns null instead.
        return preferences.contains("lastLogin") ? new Date(preferences.getLong("lastLogin", 0)) : null;
    }

    public String getUsername() {
        return getKeyH();
    }

    public String getPassword() {
        return getKeyG();
    }

    /**
     * The device id the server knows is the push token.
     */
    public void setDeviceId(String deviceId) {
        preferences.edit().putString("deviceId", deviceId).apply();
    }

    public void setPushToken(String pushToken) {
        // The push token is stored under the deviceId key, which is separate from the
        // pushRegistrationId and pushRegistrationToken keys.
        setDeviceId(pushToken);
    }

    public String getPushRegistrationId() {
        return preferences.getString("pushRegistrationId", null);
    }

    public void setPushRegistrationId(String registrationId) {
        preferences.edit().putString("pushRegistrationId", registrationId).apply();
    }

    public String getPushRegistrationToken() {
        return preferences.getString("pushRegistrationToken", null);
    }

    public void setPushRegistrationToken(String token) {
        preferences.edit().putString("pushRegistrationToken", token).apply();
    }

    public boolean isProfileTutorialShown() {
        return preferences.getBoolean("profileTutorialShown", false);
    }

    public void setProfileTutorialShown(boolean shown) {
        preferences.edit().putBoolean("profileTutorialShown", shown).apply();
    }

    public boolean isNoteCtaEnabled() {
        // Defaults to true until something writes this key.
        return preferences.getBoolean("noteCtaEnabled", true);
    }

    /**
     * The photo guidelines are offered once, before the first photo is picked, on whichever
     * screen that happens; every photo flow reads and clears this one flag.
     */
    public boolean isPhotoPolicyPending() {
        // Every photo, verification and promo alias below reads and writes this single key, so
        // clearing it through any one of them clears it for all.
        return preferences.getBoolean("photoPolicyPending", true);
    }

    public void setPhotoPolicyPending(boolean pending) {
        preferences.edit().putBoolean("photoPolicyPending", pending).apply();
    }

    public boolean shouldShowPhotoTerms() {
        return isPhotoPolicyPending();
    }

    public void setShowPhotoTerms(boolean show) {
        setPhotoPolicyPending(show);
    }

    public boolean shouldShowPhotoDialog() {
        return isPhotoPolicyPending();
    }

    public void setShowPhotoDialog(boolean show) {
        setPhotoPolicyPending(show);
    }

    public boolean isPhotoInfoPending() {
        return isPhotoPolicyPending();
    }

    public void setPhotoInfoPending(boolean pending) {
        setPhotoPolicyPending(pending);
    }

    public boolean isVerificationPromptPending() {
        return isPhotoPolicyPending();
    }

    public void setVerificationPromptPending(boolean pending) {
        setPhotoPolicyPending(pending);
    }

    public boolean isPromoPending() {
        return isPhotoPolicyPending();
    }

    public void setPromoPending(boolean pending) {
        setPhotoPolicyPending(pending);
    }

    /** Set while the unlock keypad refuses input after wrong entries. */
    public void setKeypadLocked(boolean locked) {
        preferences.edit().putBoolean("keypadLocked", locked).apply();
    }

    public void setLastBiometricTime(long time) {
        preferences.edit().putLong("lastBiometricTime", time).apply();
    }

    public void setGratedPhoto(boolean gratedPhoto) {
        preferences.edit().putBoolean("gratedPhoto", gratedPhoto).apply();
    }

    public void setLogsInterval(Integer logsInterval) {
        // A null interval is ignored and keeps the stored value.
        if (logsInterval == null) return;
        preferences.edit().putInt("logsInterval", logsInterval).apply();
    }

    public boolean hasVisitors() {
        return preferences.getBoolean("hasVisitors", false);
    }

    public String getBalanceText() {
        return preferences.getString("balanceText", "");
    }

    /**
     * Whether the server asks for the in-app rating prompt.
     */
    public void setShouldReview(boolean shouldReview) {
        preferences.edit().putBoolean("shouldReview", shouldReview).apply();
    }

    public boolean isRatingPromptEnabled() {
        return preferences.getBoolean("shouldReview", false);
    }

    public void setRatingTitle(String ratingTitle) {
        preferences.edit().putString("ratingTitle", ratingTitle).apply();
    }

    /**
     * The prompt is due once a rating title has been received.
     */
    public boolean isRatingPromptDue() {
        // Only the key's presence counts. The stored title text is not checked.
        return preferences.contains("ratingTitle");
    }

    public boolean isReviewSubmitted() {
        return preferences.getBoolean("reviewSubmitted", false);
    }

    public void setReviewSubmitted(boolean submitted) {
        preferences.edit().putBoolean("reviewSubmitted", submitted).apply();
    }

    public boolean isReviewPositive() {
        return preferences.getBoolean("reviewPositive", false);
    }

    public void setReviewPositive(boolean positive) {
        preferences.edit().putBoolean("reviewPositive", positive).apply();
    }

    public long getReviewTime() {
        // Returns 0 when no review time has been stored.
        return preferences.getLong("reviewTime", 0);
    }

    public void setReviewTime(long time) {
        preferences.edit().putLong("reviewTime", time).apply();
    }

    public boolean isStoreReviewShown() {
        return preferences.getBoolean("storeReviewShown", false);
    }

    public void setStoreReviewShown(boolean shown) {
        preferences.edit().putBoolean("storeReviewShown", shown).apply();
    }
}
