/*
 * Holds the state of a height picker: a fixed range of 140 to 240 cm with a default of 170, the
 * profile's current height and observable texts for display. The constructor reads the height from
 * the cached profile and keeps a copy, so hasChanged can tell whether the user moved away from it.
 * Every height change goes through setHeight, which updates isAtMinimum and rewrites the texts in
 * either centimetres or feet and inches. The second group of accessors gives the picker dialog the
 * same range in feet and inches, converted through HeightUnits.
 */
package app.screens;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import location.AppContainer;
import location.AppLockSettings;
import location.HeightUnits;

import profile.ProfileCache;

public class HeightPickerState {

    public final ObservableBoolean isImperial = new ObservableBoolean();
    public final ObservableField<String> primaryText = new ObservableField<>();
    public final ObservableField<String> secondaryText = new ObservableField<>();
    /**
     * True only when the height is 139, one below minCm.
     */
    public final ObservableBoolean isAtMinimum = new ObservableBoolean(false);

    /**
     * These fields are all fixed by the constructor and no shown code changes them afterwards.
     */
    private int minCm = 0;
    private int maxCm = 0;
    private int defaultCm = 0;
    private int step = 0;
    private int startIndex = 0;
    private int endIndex = 0;
    private int minIndex = 0;
    private int maxIndex = 0;
    private int height = 0;
    private int originalHeight = 0;
    /** The stored unit choice, read by the picker dialog. */
    public final AppLockSettings preferences = AppContainer.getInstance().getPreferences();

    /**
     * Needs ProfileCache to already hold a profile, because getHeight is called on it without a
     * null check.
     */
    public HeightPickerState() {
        MyProfile profile = ProfileCache.INSTANCE.getProfile();
        maxCm = 240;
        minCm = 140;
        defaultCm = 170;
        step = 4;
        startIndex = 7;
        minIndex = 5;
        maxIndex = 7;
        endIndex = 7;

        // Double.MIN_VALUE marks a height that was never set
        height = profile.getHeight() != Double.MIN_VALUE ? (int) profile.getHeight() : 0;
        // Snapshot that hasChanged compares against; setting the height back to this value makes
        // hasChanged false again.
        originalHeight = height;
        isAtMinimum.set(height == minCm - 1);
        // Set once here, while updateHeightText reads the unit setting again on every call.
        isImperial.set(!AppContainer.getInstance().getSessionStore().usesMetricUnits());
        updateHeightText();
    }

    public int getDefaultCm() {
        return defaultCm;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public int getHeight() {
        return height;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getMaxCm() {
        return maxCm;
    }

    public int getStep() {
        return step;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getMinCm() {
        return minCm;
    }

    /**
     * Compares with the height at construction, e.g. 175 then 180 then 175 gives false.
     */
    public boolean hasChanged() {
        return originalHeight != height;
    }

    public void setHeight(int height) {
        this.height = height;
        isAtMinimum.set(height == minCm - 1);
        updateHeightText();
    }

    /**
     * In metric, only primaryText is written and secondaryText keeps its last value. Otherwise
     * inch is the height in inches % 12, so 70 inches gives 10.
     */
    private void updateHeightText() {
        if (AppContainer.getInstance().getSessionStore().usesMetricUnits()) {
            primaryText.set(String.valueOf(height));
        } else {
            int feet = HeightUnits.inchesToFeet(toInches(height));
            int inch = toInches(height) % 12;
            primaryText.set(String.valueOf(feet));
            secondaryText.set(String.valueOf(inch));
        }
    }

    // The picker dialog's view of the range: centimetres and the same range in feet and inches.
    public int minCm() {
        return minCm;
    }

    public int maxCm() {
        return maxCm;
    }

    public int defaultCm() {
        return defaultCm;
    }

    public int selectedCm() {
        return height;
    }

    public void setCm(int cm) {
        setHeight(cm);
    }

    /**
     * An unset height is stored as 0, so this is false until a positive value is set.
     */
    public boolean hasValue() {
        return height > 0;
    }

    /**
     * Integer division drops the leftover inches, which minIn returns for the same height.
     */
    public int minFt() {
        return toInches(minCm) / 12;
    }

    public int maxFt() {
        return toInches(maxCm) / 12;
    }

    /** The smallest inch value offered at the smallest foot value. */
    public int minIn() {
        return toInches(minCm) % 12;
    }

    public int selectedFt() {
        return toInches(height) / 12;
    }

    /**
     * Returns only the inch part of the 170 cm default; the feet part is not exposed here.
     */
    public int defaultInches() {
        return toInches(defaultCm) % 12;
    }

    /**
     * All feet and inch values go through this one conversion, so the text and the dialog round
     * the same way.
     */
    private static int toInches(int cm) {
        return HeightUnits.centimetersToInches(cm);
    }
}
