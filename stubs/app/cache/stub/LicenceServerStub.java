package app.cache.stub;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cleaning engine's key-check (licence) server: plain HTTP on 127.0.0.1 (a
 * port of the system's choosing) that answers every request 403, so no key ever passes.
 * Point ApiKeyChecker at it with the system property "app.cache.verify_url" set to
 * {@link #url()}. Each request's X-TL-APIKEY header is recorded.
 */
public class LicenceServerStub {
    private HttpServer server;
    private final List<String> keys = Collections.synchronizedList(new ArrayList<String>());

    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            keys.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-TL-APIKEY")));
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/verify";
    }

    public List<String> keys() {
        return keys;
    }

    public void stop() {
        server.stop(0);
    }
}
