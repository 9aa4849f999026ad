/*
 * Abstract base that keeps the square root layout and also passes it on to ItemAlbumBinding, so
 * both types refer to the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.view.SquareFrameLayout;

public abstract class ItemVisitorsBaseBinding extends ItemAlbumBinding {
    @NonNull
    public final SquareFrameLayout rootLayout;

    protected ItemVisitorsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SquareFrameLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout);
        this.rootLayout = rootLayout;
    }
}
