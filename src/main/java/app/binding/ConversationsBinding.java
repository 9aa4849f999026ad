/*
 * Declares the conversation list's binding: a progress bar, two toolbar icons, a content
 * container, the list, the toolbar and an empty-state text. A subclass supplies these to the
 * constructor and sets the view model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ConversationsViewModel;

/** The conversation list (layout fragment_conversations), bound to its ConversationsViewModel. */
public abstract class ConversationsBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * This is a RecyclerView, so it needs an adapter and a layout manager set on it before rows
     * appear.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView emptyText;
    /**
     * This class never assigns the field; it stays null until a subclass stores a value.
     */
    protected ConversationsViewModel viewModel;

    /**
     * backIcon and filterIcon are both ImageViews, so passing them in the wrong order would
     * compile and swap the icons.
     */
    protected ConversationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, ImageView backIcon,
            ImageView filterIcon, LinearLayout contentLayout, RecyclerView recyclerView, Toolbar toolbar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.backIcon = backIcon;
        this.filterIcon = filterIcon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
