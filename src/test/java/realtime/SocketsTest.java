/*
 * Runs the app's chat and user socket managers against the test server's socket.io. The sign-in
 * event opens both sockets. Actions a second user takes over HTTP must then arrive as typed events
 * on the managers' streams. Each test subscribes TestObservers before connecting, so no early
 * event is missed. The managers are singletons that outlive a test, so @After disconnects both and
 * clears the settings.
 */
package realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selvevan.grizzly.messages.chat.api.models.ChatApiModel;
import com.selvevan.grizzly.messages.chat.api.models.ChatSocketApiModel;
import com.selvevan.grizzly.messages.chat.api.models.DeleteChatDataApiModel;
import com.selvevan.grizzly.messages.chat.api.models.UnreadCountSocketModel;
import com.selvevan.grizzly.messages.chat.api.models.UserVisitorSocketModel;
import androidx.test.core.app.ApplicationProvider;
import connection.SocketStatus;
import events.AppEvents;
import io.reactivex.rxjava3.observers.TestObserver;
import java.util.function.BooleanSupplier;
import location.AppContainer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import socketlogs.ChatSocketLogs;
import socketlogs.UserSocketLogs;
import testing.Backend;

/** J46: the chat and user sockets against the server's socket.io. */
@RunWith(RobolectricTestRunner.class)
public class SocketsTest {
    @After
    public void close() {
        ChatSocketManager.INSTANCE.disconnect();
        UserSocketManager.INSTANCE.disconnect();
        AppContainer.getInstance().getSettings().clearAll();
    }

    /**
     * A local poll that only sleeps, unlike Screens.waitFor it does not idle the main looper; it
     * fails with "timed out" after ten seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** What the sign-in screens do once signed in: the app's sockets reopen with the session. */
    private static void connect() throws InterruptedException {
        AppEvents.INSTANCE.onSignIn(ApplicationProvider.getApplicationContext());
        // Both conditions are needed because the two sockets connect independently: the chat
        // manager must report connected and the user socket's logger must reach SUCCESS.
        waitFor(() -> ChatSocketManager.INSTANCE.isConnected() && UserSocketLogs.INSTANCE.getLogger().status() == SocketStatus.SUCCESS);
    }

    private static String token(JsonObject session) {
        return session.get("access_token").getAsString();
    }

    @Test
    public void j46_socketsBringMessagesUnreadCountsAndVisitors() throws InterruptedException {
        long me = Backend.signedIn("Ann").get("id").getAsLong();
        JsonObject bob = Backend.newUser("Bob", 40.7, -74.0);
        // Subscribing before connect() means events that arrive while the test is still waiting
        // for the connection are recorded too.
        TestObserver<ChatSocketApiModel> messages = ChatSocketManager.INSTANCE.getChatSocketEvents().test();
        TestObserver<UnreadCountSocketModel> unread = ChatSocketManager.INSTANCE.getUnreadCountEvents().test();
        TestObserver<UserVisitorSocketModel> visitors = UserSocketManager.INSTANCE.getUserVisitorEvents().test();
        connect();
        // The second user posts a text message over HTTP; it must reach the signed-in user's chat
        // socket with the same text and with the sender id of the user who posted it.
        Backend.call("POST", "/chat/messages", token(bob), "{\"receiverId\":" + me + ",\"type\":\"text\",\"text\":\"Hi Ann\"}", 200);
        messages.awaitCount(1);
        assertEquals("Hi Ann", messages.values().get(0).getData().getText());
        assertEquals(bob.get("id").getAsString(), messages.values().get(0).getMeta().getSenderId());
        unread.awaitCount(1).assertValueCount(1);
        // A profile visit answers 204 with no body and must produce exactly one visitor event on
        // the user socket.
        Backend.call("POST", "/users/" + me + "/visit", token(bob), null, 204);
        visitors.awaitCount(1).assertValueCount(1);
    }

    @Test
    public void chatUpdateIsAChatOrADeletionAndTheLogHidesTheToken() throws InterruptedException {
        JsonObject ann = Backend.signedIn("Ann");
        JsonObject bob = Backend.newUser("Bob", 40.7, -74.0);
        TestObserver<ChatApiModel> chats = ChatSocketManager.INSTANCE.getChatEvents().test();
        TestObserver<DeleteChatDataApiModel> deleted = ChatSocketManager.INSTANCE.getDeleteChatEvents().test();
        connect();
        // The logger's connection parameters must show the token masked as "***" and must not
        // contain the real access token anywhere in the query.
        String query = ChatSocketLogs.INSTANCE.getLogger().connectionParams().get("query ");
        assertTrue(query.contains("token=***"));
        assertFalse(query.contains(token(ann)));
        Backend.call("POST", "/chat/messages", token(bob), "{\"receiverId\":" + ann.get("id") + ",\"type\":\"text\",\"text\":\"Hi\"}", 200);
        chats.awaitCount(1).assertValueCount(1);
        // Blocking the signed-in user must arrive as one deletion event, while the chat stream
        // stays at its one earlier value, so a block is not reported as a chat update.
        Backend.call("POST", "/users/" + ann.get("id") + "/block", token(bob), null, 204);
        deleted.awaitCount(1).assertValueCount(1);
        chats.assertValueCount(1);
    }

    @Test
    public void aSocketWithoutSessionIsRefused() throws InterruptedException {
        // With settings cleared there is no token to send; either ERROR or DISCONNECT counts as
        // the logger's final status, and the manager must not report connected.
        AppContainer.getInstance().getSettings().clearAll();
        ChatSocketManager.INSTANCE.disconnect();
        ChatSocketManager.INSTANCE.connect();
        waitFor(() -> ChatSocketLogs.INSTANCE.getLogger().status() == SocketStatus.ERROR
                || ChatSocketLogs.INSTANCE.getLogger().status() == SocketStatus.DISCONNECT);
        assertFalse(ChatSocketManager.INSTANCE.isConnected());
    }
}
