/*
 * Abstract binding that exposes the ViewPager of a media slider and keeps a MediaSliderFragment
 * reference for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.screens.MediaSliderFragment;

public abstract class MediaSliderBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;

    /**
     * Protected and without a setter here, so only subclasses can fill it; it is null by default.
     */
    protected MediaSliderFragment viewModel;

    protected MediaSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
