/*
 * Holds weight-editing state: the current value as an observable, the allowed range and a flag for
 * the position just below the minimum. The starting value comes from the cached profile, and
 * hasChanged compares against it.
 */
package app.screens;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selvevan.grizzly.entity.myprofile.MyProfile;

import location.AppContainer;

import profile.ProfileCache;

public class WeightState {

    public final ObservableBoolean loaded = new ObservableBoolean();
    public final ObservableField<Integer> weightValue = new ObservableField<>();
    public final ObservableBoolean isLastValue = new ObservableBoolean(false);
    private int minValue = 0;
    private int maxValue = 0;
    private int initialWeight = 0;
    private int midValue = 0;

    public WeightState() {
        // A cached profile must exist here, because its weight is read without a null check.
        MyProfile profile = ProfileCache.instance.getProfile();

        maxValue = 272;
        minValue = 40;
        midValue = 90;

        // Double.MIN_VALUE marks an unset weight and maps to 0; otherwise the weight is truncated,
        // so 85.7 becomes 85.
        initialWeight = profile.getWeight() != Double.MIN_VALUE
                ? (int) profile.getWeight()
                : 0;
        // Registered before the first set, so isLastValue is also computed for the initial weight.
        weightValue.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // True only at minValue minus one, which is 39 with the bounds set above.
                isLastValue.set(weightValue.get() == getMinValue() - 1);
            }
        });
        weightValue.set(initialWeight);
        loaded.set(AppContainer.getInstance().getSessionStore().isLoaded());
    }

    public int getMidValue() {
        return midValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Setting the value back to the weight loaded at construction reads as unchanged.
     */
    public boolean hasChanged() {
        return weightValue.get() != initialWeight;
    }

    public void setValue(int value) {
        weightValue.set(value);
    }
}
