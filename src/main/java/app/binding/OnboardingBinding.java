/*
 * Abstract data-binding base whose only added state is the OnboardingViewModel it keeps as its
 * model; only a subclass can be built.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.screens.OnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {
    protected OnboardingViewModel viewModel;

    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
