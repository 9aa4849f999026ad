/*
 * Binds a chat input screen's views to a ChatViewModel and routes the views' clicks and editor
 * actions back into it. Each observable that the view model exposes is registered under a local
 * field id. When one of them changes, onFieldChange sets the matching bit in mDirtyFlags and the
 * base class schedules a rebind. executeBindings then takes a snapshot of those bits and clears
 * them, re-reads only the view-model values whose bits are set, and pushes them into the views
 * before rebinding the included toolbar. Click and editor callbacks carry a numeric id that
 * onClick and onEditorAction map to view-model methods, while two inverse listeners copy typed
 * text back into the view model's string fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.ChatInputTypeEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.binding2.BindingAdapters;
import callback.ClickHandler;
import callback.EditorActionHandler;
import items.MessageItems;
import items.EmojiItem;
import items.StickerItem;
import listener.RequestListener;
import location.ItemList;
import realtime.ConnectionState;
import viewmodel.ChatViewModel;

/**
 * Implements both callback interfaces itself, so each ClickHandler or EditorActionHandler needs
 * only this instance plus an id, and that id picks the branch in onClick or onEditorAction.
 */
public class ChatInputBindingImpl extends ChatInputBinding implements ClickHandler.ClickListener, EditorActionHandler.Listener {

    /**
     * Describes the single included layout: slot 1 of the bindings array holds its container, and
     * slot 29 receives the nested toolbar binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that have no binding expressions to slots 30 to 33 of the bindings array, so
     * mapBindings still stores those views for the superclass fields.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created lazily on the first rebind that has a view model, then kept and retargeted through
     * setValue on later passes.
     */
    private ChatViewModelListener mChatListener;
    /**
     * Inverse half of the two-way text binding on giphySearchEditText: on every text change it
     * copies the edit text into the view model's giphy query field. With no view model or no
     * field, the typed text is simply not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener mMessageTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {

            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(giphySearchEditText);


            // Reads the field once into a local so the null check and the call below use the same
            // instance.
            ChatViewModel viewModel = mViewModel;

            if (viewModel != null) {
                androidx.databinding.ObservableField<String> textField = viewModel.getGiphyQuery();

                if (textField != null) {

                    textField.set(text);
                }
            }
        }
    };
    /**
     * Same pattern for messageEditText: each edit is written into the view model's message-text
     * field, and that write is picked up by local field 11 and marks bit 0x800.
     */
    private androidx.databinding.InverseBindingListener mSearchTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {

            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageEditText);


            ChatViewModel viewModel = mViewModel;

            if (viewModel != null) {
                androidx.databinding.ObservableField<String> textField = viewModel.getMessageText();

                if (textField != null) {

                    textField.set(text);
                }
            }
        }
    };

    /**
     * Bitmask of pending work. Bits 0x1 to 0x4000 follow local field ids 0 to 14 (bit = 1 << id),
     * 0x8000 and 0x10000 mark view-model changes, and 0x20000 means rebind everything. Every read
     * and write of it happens under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mHeaderLayout;
    @NonNull
    private final FrameLayout mContentFrame;
    @NonNull
    private final TextView mSendHintView;
    @NonNull
    private final LinearLayout mStickerPanel;
    @NonNull
    private final ProgressBar mProgressBar;
    @NonNull
    private final TextView mEmptyStateView;
    @NonNull
    private final LinearLayout mEmojiPanel;
    @NonNull
    private final RelativeLayout mGifPanel;
    @NonNull
    private final RecyclerView mMessagesList;
    @NonNull
    private final LinearLayout mReplyContainer;
    @NonNull
    private final TextView mInputHintView;
    @NonNull
    private final TextView mCounterView;
    @NonNull
    private final LinearLayout mAttachContainer;
    @NonNull
    private final LinearLayout mGiphyContainer;
    @NonNull
    private final LinearLayout mTextContainer;

    /**
     * Click listeners built once in the constructor. Each one forwards to onClick with the id it
     * was created with, so a listener's id, not its field name, decides which view-model method
     * runs.
     */
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    /**
     * Editor-action handler attached to giphySearchEditText with id 10; mSecondTextChangeHandler,
     * with id 3, goes on messageEditText.
     */
    private final EditorActionHandler mTextChangeHandler;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener6;
    private final View.OnClickListener mClickListener7;
    private final View.OnClickListener mClickListener8;
    private final View.OnClickListener mClickListener9;
    private final EditorActionHandler mSecondTextChangeHandler;

    static {
        // 34 slots in total, matching the array size that the public constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, new String[] {"toolbar_normal"}, new int[] {29}, new int[] {R.layout.toolbar_normal});
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sticker_tab_layout, 30);
        sViewsWithIds.put(R.id.emoji_view_pager, 31);
        sViewsWithIds.put(R.id.gif_tab_layout, 32);
        sViewsWithIds.put(R.id.gif_view_pager, 33);
    }


    /**
     * Public entry point: mapBindings walks the inflated root once and fills a 34-slot array of
     * views, which the private constructor then casts into fields.
     */
    public ChatInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ChatInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable local fields (ids 0 to 15) whose registrations the base
        // class tracks. The views that follow are handed to the superclass in the order of its
        // constructor parameters.
        super(bindingComponent, root, 16
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (android.widget.EditText) bindings[21]
                , (android.widget.EditText) bindings[9]
                , (android.widget.FrameLayout) bindings[30]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (ToolbarNormalBinding) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageButton) bindings[26]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[31]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (StatefulLayout) bindings[6]
                , (com.google.android.material.tabs.TabLayout) bindings[32]
                , (android.widget.TextView) bindings[28]
                , (androidx.viewpager2.widget.ViewPager2) bindings[33]
        );
        // All bits are set only briefly; invalidateAll at the end of the constructor replaces them
        // with the single rebind-everything bit.
        this.mDirtyFlags = -1L;
        // mapBindings located these views by their binding tags; each tag is reset to null once
        // the view has been stored.
        this.stickersButton.setTag(null);
        this.giphySearchEditText.setTag(null);
        this.messageEditText.setTag(null);
        this.photosButton.setTag(null);
        this.giphyButton.setTag(null);
        // Links the included toolbar binding to this one as its container binding.
        setContainedBinding(this.toolbar);
        this.avatarImageView.setTag(null);
        this.sendButton.setTag(null);
        this.photosLayout.setTag(null);
        // Views with no public field are kept privately; the array index is the position
        // mapBindings assigned them.
        this.mHeaderLayout = (android.widget.LinearLayout) bindings[0];
        this.mHeaderLayout.setTag(null);
        this.mContentFrame = (android.widget.FrameLayout) bindings[1];
        this.mContentFrame.setTag(null);
        this.mSendHintView = (android.widget.TextView) bindings[10];
        this.mSendHintView.setTag(null);
        this.mStickerPanel = (android.widget.LinearLayout) bindings[17];
        this.mStickerPanel.setTag(null);
        this.mProgressBar = (android.widget.ProgressBar) bindings[18];
        this.mProgressBar.setTag(null);
        this.mEmptyStateView = (android.widget.TextView) bindings[20];
        this.mEmptyStateView.setTag(null);
        this.mEmojiPanel = (android.widget.LinearLayout) bindings[22];
        this.mEmojiPanel.setTag(null);
        this.mGifPanel = (android.widget.RelativeLayout) bindings[24];
        this.mGifPanel.setTag(null);
        this.mMessagesList = (androidx.recyclerview.widget.RecyclerView) bindings[25];
        this.mMessagesList.setTag(null);
        this.mReplyContainer = (android.widget.LinearLayout) bindings[27];
        this.mReplyContainer.setTag(null);
        this.mInputHintView = (android.widget.TextView) bindings[3];
        this.mInputHintView.setTag(null);
        this.mCounterView = (android.widget.TextView) bindings[4];
        this.mCounterView.setTag(null);
        this.mAttachContainer = (android.widget.LinearLayout) bindings[5];
        this.mAttachContainer.setTag(null);
        this.mGiphyContainer = (android.widget.LinearLayout) bindings[7];
        this.mGiphyContainer.setTag(null);
        this.mTextContainer = (android.widget.LinearLayout) bindings[8];
        this.mTextContainer.setTag(null);
        this.photosActionButton.setTag(null);
        this.inputActionButton.setTag(null);
        this.giphyRecyclerView.setTag(null);
        this.stickersRecyclerView.setTag(null);
        this.statefulLayout.setTag(null);
        this.statusTextView.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // These ids must match the cases in onClick: 1 avatar, 7 stickers button, 11 send button,
        // 5 photos button, 4 send hint, 8 giphy button, 6 photos action, 9 input action, 2 attach
        // container.
        this.mClickListener1 = new ClickHandler(this, 1);
        this.mClickListener2 = new ClickHandler(this, 7);
        // Editor-action ids 10 and 3 share the number space with the click ids but are handled
        // only by onEditorAction.
        this.mTextChangeHandler = new EditorActionHandler(this, 10);
        this.mClickListener3 = new ClickHandler(this, 11);
        this.mClickListener4 = new ClickHandler(this, 5);
        this.mClickListener5 = new ClickHandler(this, 4);
        this.mClickListener6 = new ClickHandler(this, 8);
        this.mClickListener7 = new ClickHandler(this, 6);
        this.mClickListener8 = new ClickHandler(this, 9);
        this.mClickListener9 = new ClickHandler(this, 2);
        this.mSecondTextChangeHandler = new EditorActionHandler(this, 3);
        // Schedules the first full bind; listeners and text watchers are attached only during a
        // pass with bit 0x20000.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock, and the toolbar is asked separately
        // because it keeps its own flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any bits dropped here are covered, because 0x20000 appears
            // in every view-model section mask of executeBindings, so each of those sections runs
            // on the next pass.
            mDirtyFlags = 131072L;
        }
        // The toolbar is invalidated too, so that the executeBindingsOn call at the end of
        // executeBindings rebinds it fully.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, so each case has
        // to stay paired with that call. Returning true asks the base class for a rebind, and
        // false leaves the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onPagesChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onContentStateChanged((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onPrimaryFlagChanged((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onStatusChanged((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onMessageTextChanged((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onToolbarChanged((ToolbarNormalBinding) object, fieldId);
            case 6 :
                return onSelectionChanged((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList) object, fieldId);
            case 7 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onSecondaryFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onListChanged((ItemList) object, fieldId);
            case 10 :
                return onBadgeTextChanged((androidx.databinding.ObservableField) object, fieldId);
            case 11 :
                return onSearchTextChanged((androidx.databinding.ObservableField) object, fieldId);
            case 12 :
                return onInputTypeChanged((androidx.databinding.ObservableField) object, fieldId);
            case 13 :
                return onHintChanged((androidx.databinding.ObservableField) object, fieldId);
            case 14 :
                return onItemsChanged((ItemList) object, fieldId);
            case 15 :
                return onViewModelChanged((ChatViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the giphy page registration. fieldId 0 is the notification for a change of
     * the whole observable; any other property id is ignored and returns false.
     */
    private boolean onPagesChanged(androidx.databinding.ObservableInt Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is the giphy state registration. Bit 0x8 drives the progress, empty and
     * giphy-list visibility.
     */
    private boolean onStatusChanged(androidx.databinding.ObservableField<StatefulLayout.State> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is the connection state registration. Bit 0x4 reruns setConnectionState on
     * statusTextView.
     */
    private boolean onPrimaryFlagChanged(androidx.databinding.ObservableField<ConnectionState> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the toolbar. Bit 0x20 is left out of the 0x3ffdf gate, so a toolbar-only
     * change skips every view-model read, and only the final executeBindingsOn call does work.
     */
    private boolean onToolbarChanged(ToolbarNormalBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 is the giphy query registration. Bit 0x10 rewrites the giphy search box text.
     */
    private boolean onMessageTextChanged(androidx.databinding.ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10 is the subtitle registration. Bit 0x400 updates the counter view's text and
     * visibility.
     */
    private boolean onBadgeTextChanged(androidx.databinding.ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the state registration. Bit 0x2 calls setState on statefulLayout.
     */
    private boolean onContentStateChanged(androidx.databinding.ObservableField<StatefulLayout.State> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11 is the message-text registration. Bit 0x800 rewrites messageEditText and
     * recomputes the send button state.
     */
    private boolean onSearchTextChanged(androidx.databinding.ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12 is the input type registration. Bit 0x1000 reruns button selection and panel
     * visibility.
     */
    private boolean onInputTypeChanged(androidx.databinding.ObservableField<ChatInputTypeEnum> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7 is the input-enabled registration. Bit 0x80 enables or disables the six input
     * buttons.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 is the giphy loading flag. Bit 0x100 is part of the 0x28101 mask, which
     * refreshes the recycler's request listener.
     */
    private boolean onSecondaryFlagChanged(androidx.databinding.ObservableBoolean Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9 is the emoji item list itself, so changes to the list mark 0x200 and the
     * adapter is set again.
     */
    private boolean onListChanged(ItemList<EmojiItem> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 is the giphy item list. Bit 0x40 sets the giphy recycler's adapter again.
     */
    private boolean onSelectionChanged(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<MessageItems.GiphySelectable> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14 is the sticker item list. Bit 0x4000 sets the stickers recycler's adapter
     * again.
     */
    private boolean onItemsChanged(ItemList<StickerItem> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the view model reported a change of all its properties, so 0x8000 reruns
     * every section. fieldId 2 marks only 0x10000, which appears in no section mask except
     * 0x38000, so only the input-blocked read and the two container visibilities update.
     */
    private boolean onViewModelChanged(ChatViewModel Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13 is the title registration. Bit 0x2000 rewrites mInputHintView's text.
     */
    private boolean onHintChanged(androidx.databinding.ObservableField<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAvatarClicked();
                }
                break;
            }
            case 2: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAttachContainerClicked();
                }
                break;
            }
            case 4: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSendClicked();
                }
                break;
            }
            case 5: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPhotosClicked();
                }
                break;
            }
            case 6: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPhotosActionClicked();
                }
                break;
            }
            case 7: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onStickersClicked();
                }
                break;
            }
            case 8: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onGiphyClicked();
                }
                break;
            }
            case 9: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onInputActionClicked();
                }
                break;
            }
            case 11: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSendClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void onEditorAction(int callbackId, String textValue) {
        switch(callbackId) {
            case 10: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.onImeActionPerformed();
                }
                break;
            }
            case 3: {

                ChatViewModel viewModel = mViewModel;
                if (viewModel != null) {

                    viewModel.onImeActionPerformed();
                }
                break;
            }
        }
    }

    /**
     * Registers the new view model under local field 15, replacing any earlier registration for
     * that id, so its property changes reach onViewModelChanged. Bit 0x8000 makes every view-model
     * section rerun on the next pass.
     */
    public void setViewModel(ChatViewModel ViewModel) {
        updateRegistration(15, ViewModel); this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // 34 is the variable id that setVariable accepts for the view model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (34 == variableId) {
            setViewModel((ChatViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: an observable that fires while the views are
            // being updated sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // These defaults are what the views receive when there is no view model or a field is
        // null: null text, false flags, page 0 and a null listener.
        String avatarUrl = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding stickersItemBinding = null;

        boolean hasMessageText = false;

        StatefulLayout.State inputStatus = null;

        int counterVisibility = 0;

        boolean inputBlocked = false;

        boolean stickersVisible = false;

        boolean photosVisible = false;

        ChatViewModelListener listener = null;

        boolean giphyLoading = false;

        me.tatarka.bindingcollectionadapter2.OnItemBind<MessageItems.GiphySelectable> giphyItemBinding = null;

        int giphyPage = 0;

        String messageText = null;

        boolean giphyVisible = false;

        boolean textVisible = false;

        boolean inputEnabled = false;

        boolean giphyContentVisible = false;

        String giphyQuery = null;

        ItemList stickerItems = null;

        ItemList emojiItems = null;

        boolean giphyEmptyVisible = false;

        boolean emojisVisible = false;

        String titleText = null;

        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList giphyItems = null;

        me.tatarka.bindingcollectionadapter2.ItemBinding emojiItemBinding = null;

        boolean giphyProgressVisible = false;

        RecyclerView.LayoutManager stickersLayoutManager = null;

        RecyclerView.LayoutManager giphyLayoutManager = null;

        RecyclerView.LayoutManager emojiLayoutManager = null;

        ConnectionState connectionState = null;

        boolean inputNotBlocked = false;

        String counterText = null;

        ChatViewModel viewModel = mViewModel;
        // 0x3ffdf is every bit up to 0x20000 except 0x20, so a toolbar-only change skips all the
        // reads below.
        if ((dirtyFlags & 0x3ffdfL) != 0) {
            // Each mask combines a field's own bit with 0x8000 (view model replaced) and 0x20000
            // (rebind all). For example, 0x28101 = 0x20000 | 0x8000 | 0x100 | 0x1, so page,
            // loading flag and listener are re-read when either the page or the loading flag
            // changes.
            if ((dirtyFlags & 0x28101L) != 0) {
                androidx.databinding.ObservableInt giphyPageField = null;
                androidx.databinding.ObservableBoolean giphyLoadingField = null;
                if (viewModel != null) {
                    giphyPageField = viewModel.getGiphyPage();
                    giphyLoadingField = viewModel.getGiphyLoading();
                    // Reuses the one listener object and only swaps its target; without a view
                    // model this block is skipped and listener stays null.
                    if (this.mChatListener == null) {
                        this.mChatListener = new ChatViewModelListener();
                    }
                    listener = this.mChatListener.setValue(viewModel);
                }
                // Runs even when the fields are null, so a field left over from a previous view
                // model is unregistered and stops marking bits.
                updateRegistration(0, giphyPageField);
                updateRegistration(8, giphyLoadingField);

                if (giphyPageField != null) {
                    giphyPage = giphyPageField.get();
                }
                if (giphyLoadingField != null) {
                    giphyLoading = giphyLoadingField.get();
                }
            }
            if ((dirtyFlags & 0x28002L) != 0) {
                androidx.databinding.ObservableField<StatefulLayout.State> stateField = null;
                if (viewModel != null) {
                    stateField = viewModel.getState();
                }
                updateRegistration(1, stateField);
                if (stateField != null) {
                    inputStatus = stateField.get();
                }
            }
            if ((dirtyFlags & 0x28004L) != 0) {
                androidx.databinding.ObservableField<ConnectionState> connectionStateField = null;
                if (viewModel != null) {
                    connectionStateField = viewModel.getConnectionState();
                }
                updateRegistration(2, connectionStateField);
                if (connectionStateField != null) {
                    connectionState = connectionStateField.get();
                }
            }
            if ((dirtyFlags & 0x28008L) != 0) {
                androidx.databinding.ObservableField<StatefulLayout.State> giphyStateField = null;
                if (viewModel != null) {
                    giphyStateField = viewModel.getGiphyState();
                }
                updateRegistration(3, giphyStateField);
                StatefulLayout.State giphyState = null;
                if (giphyStateField != null) {
                    giphyState = giphyStateField.get();
                }
                // With a null state all three flags are false, hiding the progress bar, the empty
                // view and the giphy list together.
                giphyEmptyVisible = giphyState == StatefulLayout.State.EMPTY;
                giphyProgressVisible = giphyState == StatefulLayout.State.PROGRESS;
                giphyContentVisible = giphyState == StatefulLayout.State.CONTENT;
            }
            // These getters return plain values that are not registered, so they are re-read only
            // when the view model is replaced or everything is rebound.
            if ((dirtyFlags & 0x28000L) != 0 && viewModel != null) {
                avatarUrl = viewModel.getAvatarUrl();
                giphyLayoutManager = viewModel.getGiphyLayoutManager();
                emojiLayoutManager = viewModel.getEmojiLayoutManager();
                stickersLayoutManager = viewModel.getStickersLayoutManager();
            }
            if ((dirtyFlags & 0x28010L) != 0) {
                androidx.databinding.ObservableField<String> giphyQueryField = null;
                if (viewModel != null) {
                    giphyQueryField = viewModel.getGiphyQuery();
                }
                updateRegistration(4, giphyQueryField);
                if (giphyQueryField != null) {
                    giphyQuery = giphyQueryField.get();
                }
            }
            if ((dirtyFlags & 0x28040L) != 0) {
                if (viewModel != null) {
                    giphyItems = viewModel.getGiphyItems();
                    giphyItemBinding = viewModel.getGiphyItemBinding();
                }
                updateRegistration(6, giphyItems);
            }
            // 0x2c000 = 0x20000 | 0x8000 | 0x4000: the sticker binding and list are re-read on a
            // full rebind, a view-model change, or a change to the sticker list.
            if ((dirtyFlags & 0x2c000L) != 0) {
                if (viewModel != null) {
                    stickersItemBinding = viewModel.getStickersItemBinding();
                    stickerItems = viewModel.getStickerItems();
                }
                updateRegistration(14, stickerItems);
            }
            if ((dirtyFlags & 0x28080L) != 0) {
                androidx.databinding.ObservableBoolean inputEnabledField = null;
                if (viewModel != null) {
                    inputEnabledField = viewModel.getInputEnabled();
                }
                updateRegistration(7, inputEnabledField);
                if (inputEnabledField != null) {
                    inputEnabled = inputEnabledField.get();
                }
            }
            if ((dirtyFlags & 0x28200L) != 0) {
                if (viewModel != null) {
                    emojiItems = viewModel.getEmojiItems();
                    emojiItemBinding = viewModel.getEmojiItemBinding();
                }
                updateRegistration(9, emojiItems);
            }
            long subtitleFlags = dirtyFlags & 0x28400L;
            if (subtitleFlags != 0) {
                androidx.databinding.ObservableField<String> subtitleField = null;
                if (viewModel != null) {
                    subtitleField = viewModel.getSubtitle();
                }
                updateRegistration(10, subtitleField);
                if (subtitleField != null) {
                    counterText = subtitleField.get();
                }
                // Example: a null subtitle or "" gives length 0, so the counter view gets
                // visibility 8; "3" gives length 1 and visibility 0.
                boolean hasSubtitle = (counterText != null ? counterText.length() : 0) != 0;
                if (subtitleFlags != 0) {
                    dirtyFlags |= hasSubtitle ? 0x80000L : 0x40000L;
                }
                // 8 hides the subtitle, 0 shows it
                counterVisibility = hasSubtitle ? 0 : 8;
            }
            // 0x38000 also contains 0x10000, so a view-model property change with id 2 recomputes
            // this pair without touching the other sections.
            if ((dirtyFlags & 0x38000L) != 0) {
                if (viewModel != null) {
                    inputBlocked = viewModel.isInputBlocked();
                }
                inputNotBlocked = !inputBlocked;
            }
            long messageFlags = dirtyFlags & 0x28800L;
            if (messageFlags != 0) {
                androidx.databinding.ObservableField<String> messageField = null;
                if (viewModel != null) {
                    messageField = viewModel.getMessageText();
                }
                updateRegistration(11, messageField);
                if (messageField != null) {
                    messageText = messageField.get();
                }
                // Here only null counts as having no message; blank text is caught by the trim
                // check below, which runs only when this block has set bit 0x200000.
                hasMessageText = messageText != null;
                if (messageFlags != 0) {
                    if (hasMessageText) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x29000L) != 0) {
                androidx.databinding.ObservableField<ChatInputTypeEnum> inputTypeField = null;
                if (viewModel != null) {
                    inputTypeField = viewModel.getInputType();
                }
                updateRegistration(12, inputTypeField);
                ChatInputTypeEnum inputType = null;
                if (inputTypeField != null) {
                    inputType = inputTypeField.get();
                }
                textVisible = inputType == ChatInputTypeEnum.TEXT;
                stickersVisible = inputType == ChatInputTypeEnum.STICKERS;
                emojisVisible = inputType == ChatInputTypeEnum.EMOJIS;
                giphyVisible = inputType == ChatInputTypeEnum.GIPHY;
                photosVisible = inputType == ChatInputTypeEnum.PHOTOS;
            }
            if ((dirtyFlags & 0x2a000L) != 0) {
                androidx.databinding.ObservableField<String> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.getTitleText();
                }
                updateRegistration(13, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                }
            }
        }
        boolean messageNotBlank = false;
        // Example: "  hi " trims to "hi", so messageNotBlank is true; "   " trims to "" and gives
        // false.
        if ((dirtyFlags & 0x200000L) != 0) {
            String trimmedMessage = null;
            if (messageText != null) {
                trimmedMessage = messageText.trim();
            }
            messageNotBlank = !(trimmedMessage != null ? trimmedMessage.isEmpty() : false);
        }
        long messageDirtyFlags = dirtyFlags & 0x28800L;
        boolean sendActive = false;
        if (messageDirtyFlags != 0) {
            // Send is active only for non-null, non-blank text: null, "" and all-space input all
            // leave it inactive.
            sendActive = !hasMessageText ? false : messageNotBlank;
        }
        // Click listeners, editor actions and text watchers are attached only on a full rebind,
        // because the handler objects are final and never replaced.
        if ((dirtyFlags & 0x20000L) != 0) {

                this.stickersButton.setOnClickListener(this.mClickListener2);
                BindingAdapters.setOnEditorAction(this.giphySearchEditText, this.mTextChangeHandler);
                // Installs the inverse listener, so typing in the giphy search box writes back to
                // the view model's giphy query.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.giphySearchEditText, null, null, null, mMessageTextListener);
                BindingAdapters.setOnEditorAction(this.messageEditText, this.mSecondTextChangeHandler);
                // Same for messageEditText, whose edits go into the view model's message-text
                // field.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageEditText, null, null, null, mSearchTextListener);
                this.photosButton.setOnClickListener(this.mClickListener4);
                this.giphyButton.setOnClickListener(this.mClickListener6);
                BindingAdapters.setVisible(this.giphyButton, true);
                this.avatarImageView.setOnClickListener(this.mClickListener1);
                this.sendButton.setOnClickListener(this.mClickListener3);
                this.mSendHintView.setOnClickListener(this.mClickListener5);
                this.mAttachContainer.setOnClickListener(this.mClickListener9);
                this.photosActionButton.setOnClickListener(this.mClickListener7);
                this.inputActionButton.setOnClickListener(this.mClickListener8);
        }
        // One flag enables or disables all six input buttons together; with no view model they are
        // all disabled.
        if ((dirtyFlags & 0x28080L) != 0) {

                this.stickersButton.setEnabled(inputEnabled);
                this.photosButton.setEnabled(inputEnabled);
                this.giphyButton.setEnabled(inputEnabled);
                this.sendButton.setEnabled(inputEnabled);
                this.photosActionButton.setEnabled(inputEnabled);
                this.inputActionButton.setEnabled(inputEnabled);
        }
        // Selection and panel visibility all derive from the single input-type value. The five
        // flags compare it with different enum constants, so at most one of them is true, and with
        // a null type all panels are hidden.
        if ((dirtyFlags & 0x29000L) != 0) {

                BindingAdapters.setSelected(this.stickersButton, stickersVisible);
                BindingAdapters.setSelected(this.photosButton, photosVisible);
                BindingAdapters.setSelected(this.giphyButton, giphyVisible);
                BindingAdapters.setVisible(this.photosLayout, photosVisible);
                BindingAdapters.setVisible(this.mStickerPanel, giphyVisible);
                BindingAdapters.setVisible(this.mEmojiPanel, stickersVisible);
                BindingAdapters.setVisible(this.mGifPanel, emojisVisible);
                BindingAdapters.setVisible(this.mTextContainer, textVisible);
                BindingAdapters.setSelected(this.photosActionButton, photosVisible);
        }
        if ((dirtyFlags & 0x28010L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giphySearchEditText, giphyQuery);
        }
        if (messageDirtyFlags != 0) {

                // Writing the text back after the inverse listener stored it does not loop,
                // because the adapter skips setting text whose content equals the current text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageEditText, messageText);
                // The hint view beside the send button is shown only while sending is active.
                BindingAdapters.setActive(this.sendButton, sendActive);
                BindingAdapters.setVisible(this.mSendHintView, sendActive);
        }
        if ((dirtyFlags & 0x28000L) != 0) {

                BindingAdapters.setImageUrl(this.avatarImageView, avatarUrl);
                // Layout managers change only on a full or view-model rebind and are set here
                // before the adapters below.
                this.mMessagesList.setLayoutManager(emojiLayoutManager);
                this.giphyRecyclerView.setLayoutManager(giphyLayoutManager);
                this.stickersRecyclerView.setLayoutManager(stickersLayoutManager);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

                BindingAdapters.setVisible(this.mProgressBar, giphyProgressVisible);
                BindingAdapters.setVisible(this.mEmptyStateView, giphyEmptyVisible);
                BindingAdapters.setVisible(this.giphyRecyclerView, giphyContentVisible);
        }
        if ((dirtyFlags & 0x28200L) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mMessagesList, emojiItemBinding, emojiItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

                // Exactly one container is visible: the reply container when input is not blocked
                // and the giphy container when it is. With no view model, inputBlocked stays false
                // and the reply container shows.
                BindingAdapters.setVisible(this.mReplyContainer, inputNotBlocked);
                BindingAdapters.setVisible(this.mGiphyContainer, inputBlocked);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInputHintView, titleText);
        }
        if ((dirtyFlags & 0x28400L) != 0) {

                // The counter view's text and visibility come from the same subtitle read, so an
                // empty subtitle is both set and hidden in the same pass.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCounterView, counterText);
                this.mCounterView.setVisibility(counterVisibility);
        }
        if ((dirtyFlags & 0x28101L) != 0) {

                // Hands the paging listener the current giphy page and loading flag each time
                // either value changes or the view model is replaced.
                BindingAdapters.setRequestListener(this.giphyRecyclerView, listener, 4, 25, giphyPage, giphyLoading, true);
        }
        if ((dirtyFlags & 0x28040L) != 0) {

                // toItemBinding wraps the view model's OnItemBind into the ItemBinding that this
                // adapter setter takes.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.giphyRecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(giphyItemBinding), giphyItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.stickersRecyclerView, stickersItemBinding, stickerItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x28002L) != 0) {

                // A null state from the view model, or no view model, is passed straight to
                // setState.
                this.statefulLayout.setState(inputStatus);
        }
        if ((dirtyFlags & 0x28004L) != 0) {

                BindingAdapters.setConnectionState(this.statusTextView, connectionState);
        }

        // The included toolbar is rebound last, after this binding's own views, on every pass
        // whether or not any bit here was set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.toolbar);
    }
    // Listener Stub Implementations
    public static class ChatViewModelListener implements RequestListener {
        /**
         * Target of the forwarded request; it is replaced each time executeBindings runs with a
         * view model.
         */
        private ChatViewModel mViewModel;

        /**
         * Returns this so the call can feed the listener local directly, or null when the view
         * model is null so that no listener reaches the recycler.
         */
        public ChatViewModelListener setValue(ChatViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onSendRequested() {
            // Forwards the recycler's request to the view model's list-end handler, using
            // whichever view model setValue last stored.
            this.mViewModel.onListEndReached();
        }
    }
}
