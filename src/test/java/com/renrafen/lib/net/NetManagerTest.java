/*
 * Checks the asynchronous string request of NetManager against a local HttpServer on a port the
 * system picks. The handler records each raw query. It answers 200 with a small JSON body for
 * /adslog.php and 503 with "down" for every other path. request() issues a GET whose callback
 * appends "start", "ok …" or "fail …" to calls. It then pumps the Robolectric main looper until
 * two new entries arrive or ten seconds pass, so results handed to the main looper reach the list.
 */
package com.renrafen.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress();
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            boolean ok = exchange.getRequestURI().getPath().equals("/adslog.php");
            byte[] body = (ok ? "{\"code\":1}" : "down").getBytes(StandardCharsets.UTF_8);
            // The second argument is the exact body length, so the client gets a fixed-length
            // response.
            exchange.sendResponseHeaders(ok ? 200 : 503, body.length);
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
    public void getSendsParamsAndHandsTheBodyToTheMainThread() {
        request("http://127.0.0.1:" + server.getAddress().getPort() + "/adslog.php",
                Params.create("_eventName", "lib_ad_show").put("scene", "a b"));

        // The raw query keeps the put order and encodes the space in "a b" as '+'.
        assertEquals("_eventName=lib_ad_show&scene=a+b", queries.get(0));
        // main=true shows that onSuccess ran on the main looper's thread.
        assertEquals(List.of("start", "ok {\"code\":1} main=true"), calls);
    }

    @Test
    public void anErrorStatusOrNoServerComesToTheFailureCallback() throws Exception {
        // Any path but /adslog.php gets 503 from the handler.
        request("http://127.0.0.1:" + server.getAddress().getPort() + "/adcontrol.php", Params.create());
        int closedPort;
        // Binding to port 0 and closing the socket at once gives a port nothing listens on, so the
        // request below cannot connect and reaches onFailure with -1.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        request("http://127.0.0.1:" + closedPort + "/adcontrol.php", null);

        assertEquals("start", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).startsWith("fail 503"));
        assertEquals("start", calls.get(2));
        assertTrue(calls.get(3), calls.get(3).startsWith("fail -1"));
    }

    private void request(String url, Params params) {
        // Counting from the current size lets a second request in the same test wait for its own
        // start and result entries.
        int before = calls.size();
        NetManager.getInstance().fastRequestStringAsync(RuntimeEnvironment.getApplication(), url, Method.GET,
                null, params, new NetManager.FastCallback<String>() {
                    @Override
                    public void onStart(Context context) {
                        calls.add("start");
                    }

                    @Override
                    public void onSuccess(Context context, String data) {
                        calls.add("ok " + data + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
                    }

                    @Override
                    public void onFailure(Context context, int code, String message) {
                        calls.add("fail " + code + " " + message);
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < before + 2 && System.currentTimeMillis() < end) {
            // idle() runs what the request posted to the main looper, and yield gives the worker
            // thread a turn between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
