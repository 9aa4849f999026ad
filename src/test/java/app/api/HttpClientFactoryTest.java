/*
 * Starts a local HTTP server that records each request's headers and answers 204 with no body. The
 * test then sends one request through each client HttpClientFactory builds. The recorded headers,
 * read in call order, show two things: the authorized client swaps an Authorization header already
 * on the request for its token and adds the product header, and the plain client adds neither.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Every call on the authorized client carries the session token and the product header; the plain one carries none. */
public class HttpClientFactoryTest {
    private HttpServer server;
    private final List<com.sun.net.httpserver.Headers> seen = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and get reads the port back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void get(OkHttpClient client, String authorization) throws Exception {
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/me");
        if (authorization != null) request.header("Authorization", authorization);
        try (Response ignored = client.newCall(request.build()).execute()) {
            // the server answers 204
        }
    }

    @Test
    public void authorizedClientSendsTokenAndProductReplacingAnyAuthorization() throws Exception {
        get(HttpClientFactory.INSTANCE.createAuthorizedClient("tok-1"), "Bearer old");
        get(HttpClientFactory.INSTANCE.createClient(), null);

        // A one-element list proves that "Bearer old" was replaced rather than sent alongside the
        // token.
        assertEquals(List.of("tok-1"), seen.get(0).get("Authorization"));
        assertEquals("EXAMPLEAPP", seen.get(0).getFirst("product"));
        assertNull(seen.get(1).getFirst("Authorization"));
        assertNull(seen.get(1).getFirst("product"));
    }
}
