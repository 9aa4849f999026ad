package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

/**
 * Declares the binding for a contact row in the chat, with a button, a container and a status
 * badge. It also defines the Item, ParentViewModel and Profile interfaces that describe what a
 * row's item exposes. A static inflate creates the binding from its layout with the default
 * component, and getItem returns the item field.
 */
public abstract class ContactItemBinding extends ViewDataBinding {
    @NonNull
    public final Button contactButton;
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final ImageView statusBadge;

    /**
     * No code in this class assigns the field, so getItem returns null until a subclass stores an
     * item.
     */
    protected Item mItem;

    protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button contactButton, LinearLayout containerView, ImageView statusBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactButton = contactButton;
        this.containerView = containerView;
        this.statusBadge = statusBadge;
    }

    public Item getItem() {
        return mItem;
    }

    /** A contact row's item as the popup adapters read it; the chat's contact rows bind none. */
    public interface Item {
        ParentViewModel getParentViewModel();

        String getPhotoUrl();

        Profile getProfile();
    }

    /** The list a row sits in; its popup helper, when it has one, is a popup.PopupHandler. */
    public interface ParentViewModel {
        Object getPopupHelper();
    }

    /**
     * The profile behind a row's item; only its title is read through this interface.
     */
    public interface Profile {
        String getTitle();
    }

    /**
     * The cast matches the inferred generic type, so a mismatched layout binding throws
     * ClassCastException at this line. root is optional and supplies layout parameters when
     * attachToRoot is false.
     */
    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ContactItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_my_request_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
