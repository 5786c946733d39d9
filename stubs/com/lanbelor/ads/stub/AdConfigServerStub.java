// Stand-in for the ad library's config, log and Avazu ad hosts (DomainConfig slots 0, 1 and 2): a
// plain HTTP server on 127.0.0.1 (port 0). GET /Api/getConfigList/ answers the config of the
// requested app_id from the units registered for that app; GET /adcontrol.php answers the limit
// policy set for the app ("" when none); GET /adslog.php is recorded; GET /ad.php answers the
// Avazu ad registered for the requested ad_placement_id ({"code":1,"ad_data":{..}}), or code 0
// "no ad" when none is. Every request is kept for inspection.
package com.lanbelor.ads.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdConfigServerStub {

    private final HttpServer server;
    private final Map<String, List<JsonObject>> unitsByApp = new HashMap<>();
    private final Map<String, String> policyByApp = new HashMap<>();
    private final Map<String, JsonObject> avazuAdByPlacement = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public AdConfigServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** http://127.0.0.1:port, for the DomainConfig slots. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A unit of the app whose config names one ad source; adStyle ("2" banner, else native) and
     * flowData (its "data") may be null.
     */
    public synchronized void addUnit(String appId, String unitId, int platformId, String placementId,
                                     String adStyle, JsonObject flowData) {
        JsonObject ad = new JsonObject();
        ad.addProperty("platform_id", platformId);
        if (adStyle != null) {
            ad.addProperty("ad_style", adStyle);
        }
        ad.addProperty("placement_id", placementId);
        ad.addProperty("placement_app_id", appId);
        if (flowData != null) {
            ad.add("data", flowData);
        }
        addAd(appId, unitId, ad);
    }

    /** A unit of the app with one ad, given as its config entry (platform_id, placement_id, ...). */
    public synchronized void addAd(String appId, String unitId, JsonObject ad) {
        JsonArray ads = new JsonArray();
        ads.add(ad);
        JsonObject controller = new JsonObject();
        controller.addProperty("conf_id", unitId + "_conf");
        controller.addProperty("app_placement_id", unitId);
        controller.add("ad", ads);
        addController(appId, controller);
    }

    /** A unit of the app given as its whole config entry (conf_id, app_placement_id, concurrent, ad). */
    public synchronized void addController(String appId, JsonObject controller) {
        unitsByApp.computeIfAbsent(appId, k -> new ArrayList<>()).add(controller);
    }

    private static AdConfigServerStub shared;

    /**
     * One server for the whole test run: the ad library keeps the config host it first reaches.
     * Stopped when the JVM exits.
     */
    public static synchronized AdConfigServerStub shared() throws IOException {
        if (shared == null) {
            AdConfigServerStub server = new AdConfigServerStub();
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            shared = server;
        }
        return shared;
    }

    /**
     * The Avazu ad answered for the placement; title, description, clickUrl and picUrl (a picture
     * for every size) may each be null, and are then left out.
     */
    public synchronized void addAvazuAd(String placementId, String title, String description,
                                        String clickUrl, String picUrl) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", title);
        ad.addProperty("description", description);
        ad.addProperty("clkurl", clickUrl);
        if (picUrl != null) {
            JsonArray pics = new JsonArray();
            pics.add(picUrl);
            JsonObject creatives = new JsonObject();
            for (String size : new String[]{"300x250", "320x50", "320x480"}) {
                creatives.add(size, pics);
            }
            ad.add("creatives", creatives);
        }
        avazuAdByPlacement.put(placementId, ad);
    }

    public synchronized void setPolicy(String appId, String policyJson) {
        policyByApp.put(appId, policyJson);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
        String appId = query.get("app_id");
        String body;
        int code = 200;
        if (path.startsWith("/Api/getConfigList")) {
            body = configOf(appId);
        } else if (path.equals("/adcontrol.php")) {
            synchronized (this) {
                String policy = policyByApp.get(appId);
                body = policy == null ? "" : policy;
            }
        } else if (path.equals("/adslog.php")) {
            body = "";
        } else if (path.equals("/ad.php")) {
            body = avazuAdOf(query.get("ad_placement_id"));
        } else {
            code = 404;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private synchronized String avazuAdOf(String placementId) {
        JsonObject ad = avazuAdByPlacement.get(placementId);
        JsonObject root = new JsonObject();
        root.addProperty("code", ad == null ? 0 : 1);
        root.addProperty("message", ad == null ? "no ad" : "ok");
        if (ad != null) {
            root.add("ad_data", ad);
        }
        return root.toString();
    }

    private synchronized String configOf(String appId) {
        JsonArray controllers = new JsonArray();
        for (JsonObject unit : unitsByApp.getOrDefault(appId, Collections.emptyList())) {
            controllers.add(unit);
        }
        JsonObject configure = new JsonObject();
        configure.addProperty("app_id", appId != null && appId.matches("\\d+") ? Integer.parseInt(appId) : 0);
        configure.add("controller", controllers);
        configure.add("config", new JsonObject());
        JsonObject root = new JsonObject();
        root.add("configure", configure);
        return root.toString();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
