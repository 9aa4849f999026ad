/*
 * Exposes the screen's frame, its photo pager and the included top bar as a ToolbarAvatarBinding,
 * whose icon is reached as topBar.icon. It also carries the ToggleFragment the layout is bound to.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.screens.ToggleFragment;

/** A photo pager under a toolbar with an icon (layout fragment_snap_photo); the icon shows while the switch state is on. */
public abstract class ToggleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ToolbarAvatarBinding topBar;

    /**
     * Not assigned in this class, so it is null until set.
     */
    protected ToggleFragment viewModel;

    protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ViewPager2 pager, ToolbarAvatarBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pager = pager;
        this.topBar = topBar;
    }
}
