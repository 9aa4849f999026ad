/*
 * Adds nothing to the phone binding, so the same slots, dirty bits and variable handling apply
 * when the tablet layout is inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the welcome screen on tablets (layout-sw600dp/activity_welcome). That layout holds the
 * same views under the same ids, so the phone binding does all the work.
 */
public class ActivityWelcomeSw600dpBinding extends ActivityWelcomeBinding {

    public ActivityWelcomeSw600dpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
