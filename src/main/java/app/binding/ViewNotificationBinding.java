/*
 * Fills the EncounterBanner binding's four views from its layout: the static table maps the
 * bannerCard, avatarImage, nameText and messageText ids to binding slots 1 to 4, mapBindings finds
 * them under the root, and the constructor hands them to the superclass in that order. Nothing is
 * bound from data, so the dirty flag only tracks whether the first executeBindings has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;

public class ViewNotificationBinding extends EncounterBannerBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerCard, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.messageText, 4);
    }

    private long mDirtyFlags = -1L;

    public ViewNotificationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 is the root, 1 to 4 the views in sViewsWithIds; a view missing from
        // the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the table: slot 1 is a CardView, 2 an ImageView, 3 and 4 TextViews.
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
