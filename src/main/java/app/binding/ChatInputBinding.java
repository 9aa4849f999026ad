/*
 * Declares the chat input screen's binding as final view fields plus a ChatViewModel slot. A
 * subclass finds the nineteen views and passes them to the constructor, which forwards the
 * data-binding plumbing to ViewDataBinding and stores each view. The toolbar comes from an
 * included layout, so it arrives as its own binding rather than as a view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvevan.grizzly.view.StatefulLayout;
import viewmodel.ChatViewModel;

public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView stickersButton;
    @NonNull
    public final EditText giphySearchEditText;
    @NonNull
    public final EditText messageEditText;
    @NonNull
    public final FrameLayout stickerTabLayout;
    @NonNull
    public final AppCompatImageView photosButton;
    @NonNull
    public final AppCompatImageView giphyButton;
    /**
     * This is the included toolbar layout's binding, so its views are reached through this object.
     */
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final AppCompatImageView avatarImageView;
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final LinearLayout photosLayout;
    @NonNull
    public final AppCompatImageView photosActionButton;
    @NonNull
    public final AppCompatImageView inputActionButton;
    /**
     * Despite its name, this field is a RecyclerView, not a ViewPager; only gifViewPager is a
     * ViewPager2.
     */
    @NonNull
    public final RecyclerView emojiViewPager;
    @NonNull
    public final RecyclerView giphyRecyclerView;
    @NonNull
    public final RecyclerView stickersRecyclerView;
    /**
     * StatefulLayout is the project's own view type, declared in the view package.
     */
    @NonNull
    public final StatefulLayout statefulLayout;
    @NonNull
    public final TabLayout gifTabLayout;
    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final ViewPager2 gifViewPager;

    /**
     * This class never assigns the field; a subclass sets it.
     */
    protected ChatViewModel mViewModel;

    /**
     * Several arguments share a type: five AppCompatImageViews, two EditTexts and three
     * RecyclerViews. The order must therefore match the field list exactly, because a swap such as
     * giphySearchEditText with messageEditText would compile and wire the wrong view.
     */
    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView stickersButton, EditText giphySearchEditText, EditText messageEditText, FrameLayout stickerTabLayout, AppCompatImageView photosButton, AppCompatImageView giphyButton, ToolbarBinding toolbar, AppCompatImageView avatarImageView, ImageButton sendButton, LinearLayout photosLayout, AppCompatImageView photosActionButton, AppCompatImageView inputActionButton, RecyclerView emojiViewPager, RecyclerView giphyRecyclerView, RecyclerView stickersRecyclerView, StatefulLayout statefulLayout, TabLayout gifTabLayout, TextView statusTextView, ViewPager2 gifViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickersButton = stickersButton;
        this.giphySearchEditText = giphySearchEditText;
        this.messageEditText = messageEditText;
        this.stickerTabLayout = stickerTabLayout;
        this.photosButton = photosButton;
        this.giphyButton = giphyButton;
        this.toolbar = toolbar;
        this.avatarImageView = avatarImageView;
        this.sendButton = sendButton;
        this.photosLayout = photosLayout;
        this.photosActionButton = photosActionButton;
        this.inputActionButton = inputActionButton;
        this.emojiViewPager = emojiViewPager;
        this.giphyRecyclerView = giphyRecyclerView;
        this.stickersRecyclerView = stickersRecyclerView;
        this.statefulLayout = statefulLayout;
        this.gifTabLayout = gifTabLayout;
        this.statusTextView = statusTextView;
        this.gifViewPager = gifViewPager;
    }
}
