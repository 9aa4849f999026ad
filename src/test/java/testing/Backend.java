/*
 * Gives tests one StubServer per JVM and a small JSON client for it. start launches the server
 * once on a free port and publishes its URL. call sends requests and checks the status code.
 * newUser signs up and signs in a fresh account, and signedIn copies that session into the app's
 * store and profile cache. Every request goes through start, so the server always exists before
 * the first call.
 */
package testing;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import com.google.gson.Gson;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import location.AppContainer;
import location.AppLockSettings;
import profile.ProfileCache;
import stubs.server.StubServer;

/**
 * Test support: one stand-in server per test JVM on a loopback port, named by the app's "grizzly.server" setting
 * before any app class reads it, and users made on it over its HTTP API.
 */
public final class Backend {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static StubServer server;
    private static String url;
    /**
     * Counter for unique emails; it is only changed inside the synchronized newUser.
     */
    private static int users;

    private Backend() {
    }

    /** Starts the server once and returns its address; call it before the app touches the network. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = new StubServer();
                // Port 0 lets the server pick any free port; the returned number forms the base
                // URL used by every call.
                url = "http://localhost:" + server.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The property is set only after the server is up, and only the first time, so every
            // later start returns the same URL.
            System.setProperty("grizzly.server", url);
        }
        return url;
    }

    /** One HTTP JSON call; the body is returned, or null when empty. Fails on a status other than the expected one. */
    public static JsonElement call(String method, String path, String token, String json, int status) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(start() + path)).header("Content-Type", "application/json")
                    .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
            // The token is sent as the raw Authorization value, with no scheme prefix.
            if (token != null) request.header("Authorization", token);
            HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
            // Any status other than the expected one fails the test, with the method, path, status
            // and body in the message.
            if (response.statusCode() != status) throw new AssertionError(method + " " + path + ": " + response.statusCode() + " " + response.body());
            // An empty body, as with a 204, gives null, so callers expecting 204 must not read the
            // result.
            return response.body().isEmpty() ? null : JsonParser.parseString(response.body());
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs up a new user with password "secret" at the given position; returns the sign-in answer (id, access_token, ...). */
    public static synchronized JsonObject newUser(String name, double latitude, double longitude) {
        // The counter plus nanoTime keeps emails unique across tests in the same JVM and server,
        // e.g. "user3.<nanos>@mail.test" for the third user made.
        String email = "user" + (++users) + "." + System.nanoTime() + "@mail.test";
        call("POST", "/auth/sign-up", null, "{\"email\":\"" + email + "\",\"password\":\"secret\",\"name\":\"" + name
                + "\",\"birthday\":\"1980-04-02\",\"type\":\"DADDY\"}", 200);
        JsonObject session = call("POST", "/auth/sign-in", null, "{\"email\":\"" + email + "\",\"password\":\"secret\",\"latitude\":"
                + latitude + ",\"longitude\":" + longitude + "}", 200).getAsJsonObject();
        // The email is added to the returned session so later steps can log in with it through the
        // screens.
        session.addProperty("email", email);
        return session;
    }

    /** A new user whose session the app holds, as after its own sign-in. */
    public static JsonObject signedIn(String name) {
        return signedIn(newUser(name, 40.7, -74.0));
    }

    /** The app holds the given user's session (a newUser answer), as after its own sign-in. */
    public static JsonObject signedIn(JsonObject session) {
        AppLockSettings store = AppContainer.getInstance().getSessionStore();
        store.setAccessToken(session.get("access_token").getAsString());
        store.setUserId(session.get("id").getAsLong());
        // The session must carry "admin" and "has_premium"; a missing key makes get return null
        // and this line throw.
        store.setAdmin(session.get("admin").getAsBoolean());
        store.setPremium(session.get("has_premium").getAsBoolean());
        store.markLoggedIn();
        // the profile as the app caches it once it has started signed in (MainActivity / the splash)
        ProfileCache.save(new Gson().fromJson(call("GET", "/profile/me", session.get("access_token").getAsString(), null, 200), MyProfile.class));
        return session;
    }
}
