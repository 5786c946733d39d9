/*
 * Runs HttpRequests against a local HttpServer that is started before each test and stopped after
 * it. The server logs each request as "METHOD Content-Type body" and answers /bid with 200 and a
 * JSON body and every other path with 404 and plain text. Stopping the server during a test shows
 * what fetchUrl returns when nothing is listening.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.ads.bidding.net.core.HttpResponse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {
    private HttpServer server;
    private final List<String> received = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads the real port back from the
        // server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is decoded as UTF-8, so the é in the posted JSON comes through only if it
            // was sent as UTF-8 bytes.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean bid = exchange.getRequestURI().getPath().equals("/bid");
            byte[] body = (bid ? "{\"id\":\"a1\"}" : "no such page").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(bid ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postJsonSendsTheBodyAndReturnsStatusAndBody() {
        HttpResponse response = HttpRequests.postJson(url("/bid"), 5000, "{\"imp\":\"é\"}");

        // Exactly one request must arrive, as a POST with Content-Type application/json and the
        // body unchanged.
        assertEquals(List.of("POST application/json {\"imp\":\"é\"}"), received);
        assertEquals(200, response.getStatusCode());
        assertEquals("{\"id\":\"a1\"}", response.getBody());
    }

    @Test
    public void fetchUrlGivesErrorStatusesAndNullWhenNothingAnswers() {
        // A 404 still yields a response that carries both its status and its body, rather than
        // null.
        HttpResponse response = HttpRequests.fetchUrl(url("/win"), 5000);
        assertEquals(404, response.getStatusCode());
        assertEquals("no such page", response.getBody());

        // Once the port is closed the connection fails, and fetchUrl must return null.
        server.stop(0);
        assertNull(HttpRequests.fetchUrl(url("/win"), 5000));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
