/*
 * Declares the chat gallery sheet's two views, which a subclass passes to the constructor.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** The chat gallery sheet (layout dialog_chat_gallery_bottom_sheet): tabs over a photo pager. */
public abstract class ChatGalleryBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    /**
     * This is a ViewPager2, so its pages come from a RecyclerView.Adapter set on it elsewhere.
     */
    @NonNull
    public final ViewPager2 vpPhotos;

    /**
     * Both views are stored as final fields after ViewDataBinding gets the binding component, root
     * and observed-field count.
     */
    protected ChatGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 vpPhotos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.vpPhotos = vpPhotos;
    }
}
