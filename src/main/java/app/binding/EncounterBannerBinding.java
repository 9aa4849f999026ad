/*
 * Abstract binding holding the banner's card, avatar image and two text views, all handed in by a
 * subclass and kept as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/** The in-app message banner (layout view_notification). */
public abstract class EncounterBannerBinding extends ViewDataBinding {
    @NonNull
    public final CardView bannerCard;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView messageText;

    /**
     * nameText and messageText are both TextViews; their order in a subclass call decides which
     * field gets which view.
     */
    protected EncounterBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView bannerCard, ImageView avatarImage, TextView nameText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerCard = bannerCard;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.messageText = messageText;
    }
}
