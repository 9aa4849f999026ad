/*
 * Runs the chat screens in Robolectric against the backend helper, with two users made before each
 * test: Me, who is signed in, and Bear. Tests act through the screens, view models or sockets,
 * then use await until the server's copy of the messages or the laid-out list shows the result.
 * await idles the main looper and also sleeps in real time, so background work can finish, and it
 * can reload a paged list whose rows lag behind the database. Rows are checked by laying a list
 * out at 1000 by 2000 and reading each child's data binding class. The last tests call the message
 * remote mediator and the message DAO directly to check where history paging stops.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.LoadType;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PagingConfig;
import androidx.paging.PagingState;
import androidx.paging.RemoteMediator;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.message.MessageEntity;
import chat.paging.MessageRemoteMediator;
import app.binding.AttachmentItemBinding;
import app.binding.ChatInputBinding;
import app.binding.ConversationsBinding;
import app.binding.ExpiringSnapItemBinding;
import app.binding.MediaItemBinding;
import app.binding.ResourceItemBinding;
import app.binding.StickerItemBinding;
import app.binding.ItemMessageBinding;
import app.binding.ReplySnapItemBinding;
import app.chat.gallery.ChatGalleryDialog;
import app.chat.gallery.ChatPhrasesDialogFragment;
import app.chat.gallery.EventRefreshFragment;
import app.chat.gallery.EmoticonDialogFragment;
import app.chat.gallery.ItemListFragment;
import chat.message.SeenIndicator;
import chat.message.TextMessage;
import chat.message.TypingMessage;
import com.selvevan.grizzly.messages.chat.api.models.TypingMessageApiModel;
import events.AppEvents;
import io.reactivex.rxjava3.observers.TestObserver;
import io.socket.client.IO;
import io.socket.client.Socket;
import org.json.JSONObject;
import realtime.ChatSocketManager;
import realtime.UserSocketManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.activity.ChatActivity;
import com.selvevan.grizzly.activity.EditRecentMediaActivity;
import com.selvevan.grizzly.activity.MediaSliderActivity;
import com.selvevan.grizzly.database.AppDatabase;
import com.selvevan.grizzly.activity.SavedPhrasesActivity;
import com.selvevan.grizzly.activity.SnapExpiringPhotoActivity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.messaging.message.EmoticonMessageEntity.EmoticonMessageType;
import com.selvevan.grizzly.entity.messaging.message.MessageDataModel;
import com.selvevan.grizzly.entity.messaging.message.StickerMessageEntity.StickerMessageType;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import location.AppContainer;
import location.AppLockSettings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import testing.Backend;
import testing.Screens;

/** Chat jobs J21-J25, J28, J46's typing and the rules of paging and unread marks: the screens the program opens, talking to the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set anew before each test; each JSON holds that user's id and access token.
     */
    private JsonObject me, other;

    @Before
    public void users() {
        me = Backend.signedIn("Me");
        // Bear is created at 40.7, -74.0 and is the user that openChat() opens a chat with.
        other = Backend.newUser("Bear", 40.7, -74.0);
    }

    /**
     * Waits without reloading anything.
     */
    static void await(BooleanSupplier done) {
        await(done, () -> { });
    }

    /**
     * Waits as above, loading again every two seconds until done. The stand-in server answers at once: a paged list's
     * page can be stored before Room's new paging source watches its table (a network's delay leaves it the time), and
     * the list misses it until it is loaded again, as a user's refresh does.
     */
    static void await(BooleanSupplier done, Runnable again) {
        // At most 200 rounds, each idling the main looper for 50 ms of its clock and sleeping 50
        // ms of real time, about 10 s in all. The reload runs on rounds 39, 79, 119, 159 and 199,
        // once every 40 rounds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            if (i % 40 == 39) again.run();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checked once more after the last round, so a condition that became true during the final
        // sleep still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String token(JsonObject user) {
        return user.get("access_token").getAsString();
    }

    private void send(JsonObject from, JsonObject to, String text) {
        // The text is put into the JSON body as is, so it must hold no quote or backslash.
        Backend.call("POST", "/chat/messages", token(from), "{\"receiverId\":" + to.get("id") + ",\"type\":\"text\",\"text\":\"" + text + "\"}", 200);
    }

    /** The other user's messages as the server holds them, newest first. */
    private JsonArray messagesOf(JsonObject user, JsonObject with) {
        // Read as the given user; the tests take element 0 as the latest message.
        return Backend.call("GET", "/chats/" + with.get("id") + "/messages", token(user), null, 200).getAsJsonArray();
    }

    private ChatActivity openChat() {
        return openChat(other, "Bear");
    }

    private static ChatActivity openChat(JsonObject with, String name) {
        // Only the id and display name are set on the user passed to the chat screen.
        EncounterUserEntity user = new EncounterUserEntity();
        user.setId(with.get("id").getAsLong());
        user.setDisplayName(name);
        Intent intent = ChatActivity.createIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), user);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The CONVERSATIONS tab in a host screen, once it shows the given number of rows. */
    private static RecyclerView conversations(AppCompatActivity host, int rows) {
        ItemListFragment tab = ItemListFragment.Companion.newInstance();
        // commitNow attaches the tab at once, so its binding exists for the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The list comes from the tab's data binding and is waited on until it lays out exactly
        // that many rows.
        return shows(((ConversationsBinding) tab.binding()).recyclerView, rows);
    }

    /** Loads a paged list again (the conversations' paged rows stand first in their ConcatAdapter). */
    private static Runnable again(RecyclerView list) {
        return () -> {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            // ConversationsViewModel puts its paged adapter first in its ConcatAdapter, so index 0
            // is the one to refresh; any other adapter is left alone.
            if (adapter instanceof ConcatAdapter) adapter = ((ConcatAdapter) adapter).getAdapters().get(0);
            if (adapter instanceof PagingDataAdapter) ((PagingDataAdapter<?, ?>) adapter).refresh();
        };
    }

    /** The list, once it lays out the given number of rows. */
    private static RecyclerView shows(RecyclerView list, int rows) {
        await(() -> {
            // Measuring with zero, an unspecified size, and laying out at 1000 by 2000 makes the
            // RecyclerView create views for the rows that fit. getChildCount counts those, not the
            // adapter's items, and must match exactly.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == rows;
        }, again(list));
        return list;
    }

    @Test
    public void j21_conversationListShowsChatsAndOpensOne() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Zero rows at first: the new user has no chats, so the empty text appears.
        RecyclerView list = conversations(host.get(), 0);
        View screen = host.get().getWindow().getDecorView();
        await(() -> Screens.shown(screen, "No conversations yet") != null);
        assertNotNull(Screens.shown(screen, "Chats"));
        // Bear's message is sent after the list has loaded; the tap on the filter icon below is
        // what brings the new row in.
        send(other, me, "Hello there");
        ((ConversationsBinding) androidx.databinding.DataBindingUtil.findBinding(list)).filterIcon.performClick();
        shows(list, 1);
        assertNull(Screens.shown(screen, "No conversations yet"));
        ((ItemMessageBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0))).itemLayout.performClick();
        // The row tap starts ChatActivity; its chat_user extra holds the user as JSON, whose id
        // must be Bear's.
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.get("id").getAsLong(), new com.google.gson.Gson().fromJson(next.getStringExtra("chat_user"), EncounterUserEntity.class).getId());
    }

    @Test
    public void j22_chatShowsTheOtherUsersMessageAndSendsAReply() {
        // The sockets are connected first so the open chat can receive the message; the wait still
        // refreshes the adapter every 40 rounds.
        AppEvents.INSTANCE.onSignIn(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        await(ChatSocketManager.INSTANCE::isConnected);
        ChatViewModel chat = openChat().getChatViewModel();
        send(other, me, "Hi, Me");
        // The adapter's snapshot holds the loaded items; the wait passes once one of them is a
        // text message with exactly that text.
        await(() -> chat.getGiphyAdapter().snapshot().getItems().stream().anyMatch(m -> m instanceof TextMessage && ((TextMessage) m).getText().equals("Hi, Me")), chat.getGiphyAdapter()::refresh);
        // seen in the open chat, so read
        await(() -> messagesOf(other, me).get(0).getAsJsonObject().get("state").getAsString().equals("read"));
        // The reply is sent with both sockets disconnected; it must still reach the server, and
        // the input must be emptied.
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
        chat.getMessageText().set("Hi, Bear");
        chat.onSendClicked();
        await(() -> messagesOf(other, me).get(0).getAsJsonObject().toString().contains("Hi, Bear"));
        await(() -> android.text.TextUtils.isEmpty(chat.getMessageText().get()));
    }

    @Test
    public void j23_emoticonPickedInTheSheetIsSent() {
        ChatActivity activity = openChat();
        // The input action opens the emoticon sheet, which is found by its tag after idling.
        activity.getChatViewModel().onInputActionClicked();
        shadowOf(Looper.getMainLooper()).idle();
        EmoticonDialogFragment sheet = (EmoticonDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chat_emoticons");
        // Choosing the first type must produce exactly one message to Bear, of the emoji type.
        sheet.onEmoticonSelected(EmoticonMessageType.values()[0]);
        await(() -> messagesOf(other, me).size() == 1);
        assertEquals(MessageDataModel.MessageType.EMOJI.getKey(), messagesOf(other, me).get(0).getAsJsonObject().get("type").getAsString());
    }

    /** Lays the list out as the screen would and, once it is shown with rows, taps its first row. */
    private static void tapFirst(RecyclerView list) {
        // Waits until the list is shown and has at least one laid-out row; a hidden panel keeps it
        // waiting.
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return list.isShown() && list.getChildCount() > 0;
        });
        list.getChildAt(0).performClick();
    }

    @Test
    public void j24_stickerAndGifFromTheirPanelsAreSentAndShownOnTheOtherSide() {
        ChatActivity activity = openChat();
        ChatInputBinding input = activity.getBinding();
        RecyclerView mine = activity.findViewById(R.id.messages_list);
        input.stickersButton.performClick();
        // The first sticker is sent; the wait needs a sticker row in the chat and the sticker
        // panel closed.
        tapFirst(input.stickersRecyclerView);
        await(() -> shows(mine, StickerItemBinding.class) && !input.stickersRecyclerView.isShown(), again(mine));
        input.giphyButton.performClick();
        // The search text is set before the first result is tapped.
        input.giphySearchEditText.setText("happy cat");
        tapFirst(input.giphyRecyclerView);
        await(() -> shows(mine, StickerItemBinding.class, MediaItemBinding.class), again(mine));
        // Newest first: element 0 is the GIF, whose data id is the first search result's id, and
        // element 1 is the sticker, whose data id is the first sticker type's key.
        JsonArray sent = messagesOf(other, me);
        assertEquals(activity.getChatViewModel().getGiphyItems().get(0).getId(), sent.get(0).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());
        assertEquals(StickerMessageType.values()[0].getKey(), sent.get(1).getAsJsonObject().getAsJsonObject("data").get("id").getAsString());

        // Signed in as Bear, the chat with Me shows the two messages as received rows, which use
        // other row bindings than the sent ones.
        Backend.signedIn(other);
        RecyclerView theirs = openChat(me, "Me").findViewById(R.id.messages_list);
        await(() -> shows(theirs, ResourceItemBinding.class, AttachmentItemBinding.class), again(theirs));
    }

    /** A finger on the input row's gallery icon, then on the photo sheet's icon it shows. */
    public static void openPhotoSheet(ChatActivity activity) {
        // Screens.touch gives the views touches as a finger would; the second icon is touched only
        // once it has a visible area on screen.
        Screens.touch(activity.getBinding().photosButton);
        await(() -> activity.getBinding().photosActionButton.getGlobalVisibleRect(new android.graphics.Rect()));
        Screens.touch(activity.getBinding().photosActionButton);
    }

    /** Whether the chat list, laid out, shows rows of each of the given kinds. */
    private static boolean shows(RecyclerView list, Class<?>... kinds) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i)));
        // True when each given kind matches at least one row; with no kinds given it is true.
        return java.util.Arrays.stream(kinds).allMatch(kind -> rows.stream().anyMatch(kind::isInstance));
    }

    @Test
    public void j23_twoRecentPhotosPickedInTheSheetAreSent() {
        JsonObject cub = Backend.newUser("Cub", 40.7, -74.0);
        // Two snaps are sent to a third user so that Me has two recent photos; the chat itself
        // stays with Bear, who must get both.
        for (int i = 1; i <= 2; i++) {
            Backend.call("POST", "/chat/messages", token(me), "{\"receiverId\":" + cub.get("id") + ",\"type\":\"snap\",\"data\":{\"id\":" + i + ",\"value\":\"http://localhost/p" + i + ".jpg\"}}", 200);
        }
        ChatActivity activity = openChat();
        openPhotoSheet(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ChatGalleryDialog sheet = (ChatGalleryDialog) activity.getSupportFragmentManager().findFragmentByTag("chat_gallery");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f0") != null);
        // f0 is the tag of the fragment for the sheet's first tab; its list shows three rows, and
        // rows 1 and 2 are tapped.
        RecyclerView recent = shows(((EventRefreshFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).getBinding().list, 3);
        recent.getChildAt(1).performClick();
        recent.getChildAt(2).performClick();
        TextView send = sheet.getDialog().findViewById(R.id.numRecentSelected);
        assertTrue(send.isShown());
        // The send label counts the selected photos.
        assertEquals("Selected (2)", send.getText().toString());
        send.performClick();
        await(() -> messagesOf(other, me).size() == 2);
        // Each of Bear's two messages must be a snap.
        for (com.google.gson.JsonElement m : messagesOf(other, me)) assertEquals("snap", m.getAsJsonObject().get("type").getAsString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the sheet's grid shows one row
    public void j23_theMediaTabsEditMediaDeletesASentPhoto() {
        // One snap to a third user puts one photo in Me's recent media.
        JsonObject cub = Backend.newUser("Cub", 40.7, -74.0);
        Backend.call("POST", "/chat/messages", token(me), "{\"receiverId\":" + cub.get("id") + ",\"type\":\"snap\",\"data\":{\"id\":1,\"value\":\"http://localhost/p1.jpg\"}}", 200);
        ChatActivity activity = openChat();
        openPhotoSheet(activity);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("f0") != null && activity.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        View tab = activity.getSupportFragmentManager().findFragmentByTag("f0").getView();
        // a finger on the text opens the edit screen; one on the sent photo, the grid's last tile, picks it
        RecyclerView grid = list(tab);
        // Waits for more than one tile and for the last tile to have a height, so touches land on
        // a laid-out tile.
        await(() -> grid.getChildCount() > 1 && grid.getChildAt(grid.getChildCount() - 1).getHeight() > 0);
        Screens.touch(Screens.shown(tab, activity.getString(R.string.edit_media_title)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRecentMediaActivity.class.getName(), next.getComponent().getClassName());
        // A touch on the tile selects it instead of opening a screen, so nothing is started and
        // the last item's selected flag is on.
        Screens.touch(grid.getChildAt(grid.getChildCount() - 1));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        app.screens.RecentMediaPickerViewModel media = ((app.chat.gallery.EventRefreshFragment) activity.getSupportFragmentManager().findFragmentByTag("f0")).getViewModel();
        assertTrue(((recentmedia.RecentMediaItem) media.items.get(media.items.size() - 1)).getSelected().get());
        // The edit screen is built from the intent that the touch on the text started. Its first
        // row is picked and the delete label with count 1 is tapped, after which the server holds
        // no media.
        EditRecentMediaActivity edit = Robolectric.buildActivity(EditRecentMediaActivity.class, next).setup().get();
        tapFirst(list(edit.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shown(edit.getWindow().getDecorView(), "Delete(1)").performClick();
        await(() -> Backend.call("GET", "/chat/media", token(me), null, 200).getAsJsonArray().size() == 0);
    }

    /** The first list in a view. */
    private static RecyclerView list(View view) {
        // Depth-first in child order; null when the tree holds no RecyclerView.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void j46_onlyTheOpenChatsUserTypingShowsInIt() throws Exception {
        JsonObject cub = Backend.newUser("Cub", 40.7, -74.0);
        AppEvents.INSTANCE.onSignIn(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        await(ChatSocketManager.INSTANCE::isConnected);
        ChatViewModel chat = openChat().getChatViewModel();
        // Records typing events from the chat socket, so the test knows Cub's event arrived before
        // it checks that no row appeared.
        TestObserver<TypingMessageApiModel> typing = ChatSocketManager.INSTANCE.getTypingEvents().test();
        BooleanSupplier typingRow = () -> chat.getGiphyAdapter().snapshot().getItems().stream().anyMatch(m -> m instanceof TypingMessage);
        types(cub, me);
        await(() -> typing.values().size() == 1);
        // Waits about one real second after the event, so a typing row, had one been added, would
        // have shown.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertFalse(typingRow.getAsBoolean());
        // Bear is the open chat's user, so his typing adds a typing row.
        types(other, me);
        await(typingRow);
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
    }

    /** One user typing to another, from a socket of his own. */
    private static void types(JsonObject from, JsonObject to) throws Exception {
        // A new connection, not the app's shared one, is forced to WebSocket only and carries the
        // typing user's token as a query parameter.
        IO.Options options = IO.Options.builder().setForceNew(true).setTransports(new String[]{"websocket"}).setQuery("token=" + token(from)).build();
        Socket socket = IO.socket(Backend.start() + "/messenger", options).connect();
        await(socket::connected);
        // The message event carries the kind typing and a JSON body with the flag and the
        // receiving user's id.
        socket.emit("message", "typing", new JSONObject().put("isTyping", true).put("userId", to.get("id").getAsLong()));
    }

    @Test
    public void j25_savedPhraseIsStoredAndPickedIntoTheMessage() {
        SavedPhrasesActivity phrases = Robolectric.buildActivity(SavedPhrasesActivity.class).setup().get();
        ((EditText) phrases.findViewById(R.id.phrase_input)).setText("Coffee later?");
        // The phrase must reach the server before the chat is opened.
        phrases.findViewById(R.id.add_phrase).performClick();
        await(() -> Backend.call("GET", "/chat/phrases", token(me), null, 200).toString().contains("Coffee later?"));

        ChatActivity activity = openChat();
        // The attach control opens the phrases sheet, found by its tag after idling; the sheet
        // loads its phrases before one can be picked.
        activity.getChatViewModel().onAttachContainerClicked();
        shadowOf(Looper.getMainLooper()).idle();
        ChatPhrasesDialogFragment sheet = (ChatPhrasesDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("chat_phrases");
        await(() -> sheet.getPhrases().contains("Coffee later?"));
        sheet.selectPhrase("Coffee later?");
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a phrase fills the message input without sending it.
        assertEquals("Coffee later?", activity.getChatViewModel().getMessageText().get());
    }

    @Test
    public void j22_aPhotoInTheChatOpensFullScreen() {
        Backend.call("POST", "/chat/messages", token(other), "{\"receiverId\":" + me.get("id") + ",\"type\":\"snap\",\"data\":{\"id\":1,\"value\":\"http://localhost/p1.jpg\"}}", 200);
        ChatActivity activity = openChat();
        RecyclerView list = activity.findViewById(R.id.messages_list);
        await(() -> shows(list, ReplySnapItemBinding.class), again(list));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The reply button of every received photo row is tapped; the test passes if any of
            // them opens the slider.
            if (androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ReplySnapItemBinding row) row.replyButton.performClick();
        }
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MediaSliderActivity slider = Robolectric.buildActivity(MediaSliderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View screen = slider.getWindow().getDecorView();
        // The slider screen is measured and laid out at the same size so that its image view is
        // shown.
        screen.measure(0, 0);
        screen.layout(0, 0, 1000, 2000);
        assertTrue(slider.findViewById(R.id.imageView).isShown());
    }

    @Test
    public void j28_anExpiringPhotoOpensOnceThenShowsViewed() {
        // Bear sends a private expiring photo.
        Backend.call("POST", "/chat/messages", token(other), "{\"receiverId\":" + me.get("id") + ",\"type\":\"expiring\",\"data\":{\"id\":1,\"value\":\"http://localhost/snap.jpg\",\"isPrivate\":true}}", 200);
        ChatActivity activity = openChat();
        RecyclerView list = activity.findViewById(R.id.messages_list);
        await(() -> snap(list) != null, again(list));
        // The first open starts the expiring photo screen, with the photo's address.
        snap(list).snapView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapExpiringPhotoActivity.class.getName(), next.getComponent().getClassName());
        SnapExpiringPhotoActivity screen = Robolectric.buildActivity(SnapExpiringPhotoActivity.class, next).setup().get();
        assertEquals("http://localhost/snap.jpg", screen.getViewModel().getSnapUrl().get());
        // viewed for both sides, and the chat opens it no more
        await(() -> !messagesOf(other, me).get(0).getAsJsonObject().getAsJsonObject("data").get("expiring").getAsBoolean());
        await(() -> snap(list) != null && snap(list).viewedIcon.getVisibility() == View.VISIBLE, again(list));
        snap(list).snapView.performClick();
        // A second tap starts nothing; getNextStartedActivity consumed the first intent, so null
        // means none was started since.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The received expiring photo's row in the laid out chat, or null. */
    private static ExpiringSnapItemBinding snap(RecyclerView list) {
        // Returns the first expiring photo row among the laid-out rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ExpiringSnapItemBinding row) return row;
        }
        return null;
    }

    @Test
    public void aBlankMessageIsNotSent() throws Exception {
        ChatViewModel chat = openChat().getChatViewModel();
        chat.getMessageText().set("   ");
        chat.onSendClicked();
        // There is no condition to wait for, so a fixed 300 ms of real time plus an idle gives any
        // send the time to happen before the server is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, messagesOf(other, me).size());
    }

    @Test
    public void aMessageToAUserWhoBlockedMeIsKeptAndTheErrorShown() {
        // Bear blocks Me before the chat opens.
        Backend.call("POST", "/users/" + me.get("id") + "/block", token(other), null, 204);
        ChatViewModel chat = openChat().getChatViewModel();
        chat.getMessageText().set("Still there?");
        chat.onSendClicked();
        // The error shows as a dialog of either kind, and the typed text stays in the input.
        await(() -> ShadowDialog.getLatestDialog() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Still there?", chat.getMessageText().get());
    }

    @Test
    public void onlyAChatWhoseLastMessagesIHaveNotReadIsMarkedUnread() {
        JsonObject cub = Backend.newUser("Cub", 40.7, -74.0);
        send(other, me, "Not read yet");
        send(cub, me, "Read already");
        // Reading the chat with Cub as Me is what marks Cub's message read; Bear's stays unread.
        messagesOf(me, cub);
        RecyclerView list = conversations(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), 2);
        for (int i = 0; i < 2; i++) {
            ItemMessageBinding row = (ItemMessageBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
            // The row's name serves as the assertion message; the unread mark must be visible only
            // on Bear's row.
            assertEquals(row.name.getText().toString(), row.name.getText().toString().equals("Bear") ? View.VISIBLE : View.GONE, row.unread.getVisibility());
        }
    }

    private static boolean ended(MessageRemoteMediator mediator, LoadType type) throws InterruptedException {
        // An empty paging state with a page size of 100 and no anchor; only the load type varies
        // between calls.
        PagingState<Integer, MessageEntity> state = new PagingState<>(Collections.emptyList(), null, new PagingConfig(100), 0);
        // The suspend load runs under runBlocking with the continuation passed from Java. A result
        // other than Success fails the cast, so an Error fails the test.
        RemoteMediator.MediatorResult result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> mediator.load(type, state, done));
        return ((RemoteMediator.MediatorResult.Success) result).endOfPaginationReached();
    }

    private static int stored(AppDatabase db, long peer) throws InterruptedException {
        // Counts the stored messages for that peer through the DAO's suspend query.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> db.messageDao().countByPeer(peer, done));
    }

    @Test
    public void chatHistoryEndsOnAShortPageAndForFreeUsersAtAHundredMessages() throws InterruptedException {
        // 101 messages from Bear to Me.
        for (int i = 0; i < 101; i++) send(other, me, "m" + i);
        long chat = other.get("id").getAsLong(), mine = me.get("id").getAsLong();
        AppDatabase db = AppDatabase.Companion.getDatabase(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        // The false first argument makes this the free user's mediator; the one below passes true.
        MessageRemoteMediator free = new MessageRemoteMediator(false, chat, mine, db);
        assertFalse(ended(free, LoadType.REFRESH));
        // For a free user the append after the first page already ends, and 100 messages are
        // stored, none past the hundredth.
        assertTrue(ended(free, LoadType.APPEND));
        assertEquals(100, stored(db, chat));
        MessageRemoteMediator premium = new MessageRemoteMediator(true, chat, mine, db);
        assertFalse(ended(premium, LoadType.REFRESH));
        // a page that fails (the server refuses the session a while) is asked again
        AppLockSettings session = AppContainer.getInstance().getSessionStore();
        String signedIn = session.accessToken();
        session.setAccessToken("expired");
        assertFalse(ended(premium, LoadType.APPEND));
        session.setAccessToken(signedIn);
        assertTrue(ended(premium, LoadType.APPEND));
        assertEquals(101, stored(db, chat));
    }
}
