/*
 * Exposes the single attachment ImageView of an item layout and creates the binding through
 * inflate, using the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvevan.grizzly.R;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView attachmentView;

    protected AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView attachmentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachmentView = attachmentView;
    }

    @NonNull
    public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_chat_other_giphy, and the cast assumes that layout produces an
        // AttachmentItemBinding subclass. With attachToRoot false, the row is not added to root.
        return (AttachmentItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_giphy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
