/*
 * Runs one local server for the whole class and points the "grizzly.server" system property at it,
 * so the app's URLs lead there. The handler records each request's method, path, body and headers
 * under one lock. It returns fixed JSON for sign-in and the own profile, and 204 for every other
 * path. Each test clears the records, makes one Retrofit call through ApiClient, and checks both
 * the parsed answer and what went out on the wire.
 */
package app.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.attrs.ApiConfig;
import com.google.gson.JsonParser;
import com.selvevan.grizzly.entity.myprofile.MembershipEntity;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.request.NameSEntity;
import com.selvevan.grizzly.entity.request.SignInSEntity;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Response;

/** Calls go through the app's own client to the server that the "grizzly.server" setting names. */
public class ServerCallsTest {
    private static HttpServer server;
    /**
     * Both lists are written on the server's thread, so every write, read and clear locks on seen.
     */
    private static final List<String[]> seen = new ArrayList<>();
    private static final List<Headers> seenHeaders = new ArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (seen) {
                seen.add(new String[]{exchange.getRequestMethod(), path, new String(exchange.getRequestBody().readAllBytes(), UTF_8)});
                seenHeaders.add(exchange.getRequestHeaders());
            }
            // Only these two paths get a JSON body. Any other path, such as the name update, gets
            // 204 and a length of -1, which means no body.
            String answer = path.equals("/auth/sign-in") ? "{\"id\":7,\"access_token\":\"tok-7\"}"
                    : path.equals("/profile/me") ? "{\"id\":7,\"name\":\"Bo\"}" : null;
            if (answer == null) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                byte[] bytes = answer.getBytes(UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        // Set once the server is up so the port is known. The first test expects
        // ApiConfig.BASE_URL to equal this value.
        System.setProperty("grizzly.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        // Cleared so that test classes run later in the same JVM don't point at a stopped server.
        System.clearProperty("grizzly.server");
    }

    @Before
    public void clear() {
        synchronized (seen) {
            seen.clear();
            seenHeaders.clear();
        }
    }

    /**
     * Fails the test unless exactly one request arrived, so any extra call is caught.
     */
    private static String[] only() {
        synchronized (seen) {
            assertEquals(1, seen.size());
            return seen.get(0);
        }
    }

    @Test
    public void theSettingPointsTheClientAtTheServer() {
        assertEquals(System.getProperty("grizzly.server"), ApiConfig.BASE_URL);
        assertEquals(ApiConfig.BASE_URL, HttpClientFactory.INSTANCE.getBaseUrl());
        // serverUrl keeps the path of the given address and puts it under the base URL, so "/user"
        // ends up on the local server.
        assertEquals(ApiConfig.BASE_URL + "/user", HttpClientFactory.INSTANCE.serverUrl("https://api-websocket-v4.example/user"));
    }

    @Test
    public void signInGoesOutWithoutTokenAndReturnsTheMembership() throws Exception {
        SignInSEntity entity = new SignInSEntity();
        entity.setEmail("bo@example.com");
        entity.setPassword("secret");
        Response<MembershipEntity> response = new ApiClient("").getPublicService()
                .signIn("14", "Maker", "Model", entity).execute();

        assertTrue(response.isSuccessful());
        assertEquals("tok-7", response.body().getAccessToken());
        String[] request = only();
        assertEquals("POST", request[0]);
        assertEquals("/auth/sign-in", request[1]);
        // Compared as parsed JSON so key order and spacing don't matter. The empty username is
        // sent even though the test never sets one.
        assertEquals(JsonParser.parseString("{\"email\":\"bo@example.com\",\"password\":\"secret\",\"username\":\"\"}"), JsonParser.parseString(request[2]));
        Headers headers = seenHeaders.get(0);
        assertEquals("14", headers.getFirst("os-version"));
        assertEquals("Maker", headers.getFirst("manufacturer"));
        assertEquals("Model", headers.getFirst("model"));
        // Sign-in goes through the public service, which sends the three device headers and no
        // Authorization.
        assertNull(headers.getFirst("Authorization"));
    }

    @Test
    public void myProfileCarriesTheTokenAndProduct() throws Exception {
        Response<MyProfile> response = new ApiClient("tok-7").getAuthenticatedService().getMyProfile().execute();

        assertTrue(response.isSuccessful());
        assertEquals(7L, response.body().getId());
        assertEquals("Bo", response.body().getName());
        String[] request = only();
        assertEquals("GET", request[0]);
        assertEquals("/profile/me", request[1]);
        assertEquals("tok-7", seenHeaders.get(0).getFirst("Authorization"));
        assertEquals("EXAMPLEAPP", seenHeaders.get(0).getFirst("product"));
    }

    @Test
    public void aProfileUpdateSendsItsBody() throws Exception {
        Response<Void> response = new ApiClient("tok-7").getAuthenticatedService().updateName(new NameSEntity("Bo")).execute();

        // The server answers this path with 204, so a Response<Void> carries no body and only the
        // code is checked.
        assertEquals(204, response.code());
        String[] request = only();
        assertEquals("PUT", request[0]);
        assertEquals("/profile/me/name", request[1]);
        assertEquals(JsonParser.parseString("{\"name\":\"Bo\"}"), JsonParser.parseString(request[2]));
        assertEquals("tok-7", seenHeaders.get(0).getFirst("Authorization"));
        assertEquals("EXAMPLEAPP", seenHeaders.get(0).getFirst("product"));
    }
}
