/*
 * Holds a switch state that setSwitchValue sets, and logs each start of the screen.
 */
package app.screens;

import app.binding.ToggleBinding;

import location.Analytics;

public class ToggleFragment extends BaseFragment<ToggleBinding> {

    public void setSwitchValue(boolean value) {
        getSwitchState().set(value);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.logToggleScreen();
    }
}
