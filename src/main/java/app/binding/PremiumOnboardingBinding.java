/*
 * An abstract binding that only keeps a protected PremiumOnboardingFragment reference, which
 * concrete subclasses can set and read when binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.PremiumOnboardingFragment;

/** The premium screen; its root is the lib_support_container that PremiumFragment goes into. */
public abstract class PremiumOnboardingBinding extends ViewDataBinding {
    protected PremiumOnboardingFragment viewModel;

    protected PremiumOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
