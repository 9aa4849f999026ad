/*
 * Carries only the TestingRemindScreen the layout is bound to. It exposes no views, and nothing
 * here assigns the field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chat.banner.TestingRemindScreen;

/** The testing reminder setting (layout activity_testing_remind), bound to its TestingRemindScreen. */
public abstract class TestingRemindBinding extends ViewDataBinding {
    protected TestingRemindScreen viewModel;

    protected TestingRemindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
