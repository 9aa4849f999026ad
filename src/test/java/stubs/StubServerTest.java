package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.server.StubServer;

/** The stand-in server over HTTP JSON and socket.io, the way the app's client talks to it. */
public class StubServerTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static StubServer server;
    private static String base;
    private static int users;

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer();
        base = "http://localhost:" + server.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonElement call(String method, String path, String token, String json, int status) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (token != null) request.header("Authorization", token);
        HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(method + " " + path + ": " + response.body(), status, response.statusCode());
        return response.body().isEmpty() ? null : JsonParser.parseString(response.body());
    }

    /** Signs up a new user at the given position and returns the access token. */
    private static String signUp(String name, double latitude, double longitude) throws Exception {
        String email = "user" + (++users) + "@mail.test";
        call("POST", "/auth/sign-up", null, "{\"email\":\"" + email + "\",\"password\":\"secret\",\"name\":\"" + name
                + "\",\"birthday\":\"1980-04-02\",\"type\":\"DADDY\"}", 200);
        return call("POST", "/auth/sign-in", null, "{\"email\":\"" + email + "\",\"password\":\"secret\",\"latitude\":" + latitude
                + ",\"longitude\":" + longitude + "}", 200).getAsJsonObject().get("access_token").getAsString();
    }

    private static long id(String token) throws Exception {
        return call("GET", "/profile/me", token, null, 200).getAsJsonObject().get("id").getAsLong();
    }

    @Test
    public void signUpAndSignIn() throws Exception {
        JsonObject membership = call("POST", "/auth/sign-up", null,
                "{\"email\":\"first@mail.test\",\"password\":\"pw1\",\"name\":\"First\",\"birthday\":\"1975-01-01\"}", 200).getAsJsonObject();
        assertTrue(membership.get("is_new_user").getAsBoolean());
        JsonObject taken = call("POST", "/auth/sign-up", null, "{\"email\":\"FIRST@mail.test\",\"password\":\"x\"}", 409).getAsJsonObject();
        assertEquals("EmailExists", taken.getAsJsonObject("error").get("type").getAsString());
        assertEquals("InvalidCredentials", call("POST", "/auth/sign-in", null, "{\"email\":\"first@mail.test\",\"password\":\"bad\"}", 401)
                .getAsJsonObject().getAsJsonObject("error").get("type").getAsString());
        String token = call("POST", "/auth/sign-in", null, "{\"email\":\"first@mail.test\",\"password\":\"pw1\"}", 200)
                .getAsJsonObject().get("access_token").getAsString();
        assertEquals("First", call("GET", "/profile/me", token, null, 200).getAsJsonObject().get("name").getAsString());
        call("GET", "/profile/me", "unknown", null, 401);
    }

    @Test
    public void updatedFieldIsReadBack() throws Exception {
        String token = signUp("Before", 48.85, 2.35);
        call("PUT", "/profile/me/name", token, "{\"name\":\"After\"}", 204);
        call("PUT", "/profile/me/about", token, "{\"about\":\"Hello there\"}", 204);
        JsonObject me = call("GET", "/profile/me", token, null, 200).getAsJsonObject();
        assertEquals("After", me.get("name").getAsString());
        assertEquals("Hello there", me.get("about").getAsString());
    }

    @Test
    public void userSeesAnotherInTheGrid() throws Exception {
        String a = signUp("Near A", 52.52, 13.40);
        String b = signUp("Near B", 52.53, 13.41);
        long bId = id(b);
        JsonObject grid = call("POST", "/encounters/nearby?offset=0&limit=100", a, "{\"distance\":5000}", 200).getAsJsonObject();
        JsonObject found = null;
        for (JsonElement user : grid.getAsJsonArray("encounters")) if (user.getAsJsonObject().get("id").getAsLong() == bId) found = user.getAsJsonObject();
        assertNotNull(found);
        assertEquals("Near B", found.get("display_name").getAsString());
        assertTrue(found.get("distance").getAsLong() > 1000 && found.get("distance").getAsLong() < 2000);

        call("POST", "/users/" + id(a) + "/block", b, null, 204);
        grid = call("POST", "/encounters/nearby?offset=0&limit=100", a, "{\"distance\":5000}", 200).getAsJsonObject();
        for (JsonElement user : grid.getAsJsonArray("encounters")) assertFalse(user.getAsJsonObject().get("id").getAsLong() == bId);
        call("POST", "/chat/messages", a, "{\"receiverId\":" + bId + ",\"type\":\"text\",\"text\":\"hi\"}", 403);
    }

    @Test
    public void messageReachesTheReceiversSocket() throws Exception {
        String sender = signUp("Sender", 40.0, -3.0);
        String receiver = signUp("Receiver", 40.01, -3.0);
        BlockingQueue<JsonObject> received = new ArrayBlockingQueue<>(10);
        CountDownLatch connected = new CountDownLatch(1);
        IO.Options options = IO.Options.builder().setTransports(new String[]{"websocket"}).setForceNew(true)
                .setQuery("token=" + receiver + "&device=Android").build();
        Socket socket = IO.socket(base + "/messenger", options);
        socket.on("connect", args -> connected.countDown());
        socket.on("message", args -> received.add(JsonParser.parseString(args[0].toString()).getAsJsonObject()));
        socket.connect();
        try {
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            call("POST", "/chat/messages", sender, "{\"receiverId\":" + id(receiver) + ",\"type\":\"text\",\"text\":\"Hello!\"}", 200);
            JsonObject event = received.poll(10, TimeUnit.SECONDS);
            assertNotNull(event);
            assertEquals("Hello!", event.getAsJsonObject("data").get("text").getAsString());
            assertEquals(String.valueOf(id(sender)), event.getAsJsonObject("meta").get("senderId").getAsString());
            assertEquals(1, call("GET", "/chats?offset=0&limit=20", receiver, null, 200).getAsJsonArray().get(0)
                    .getAsJsonObject().get("unreadCount").getAsInt());
        } finally {
            socket.close();
        }
    }
}
