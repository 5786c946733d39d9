/*
 * Serves canned ad answers over HTTPS on a loopback port chosen by the system. start creates a
 * one-day self-signed RSA key pair with the JDK's keytool and loads it as both key and trust
 * material. It then installs that SSL context as the default socket factory for every later
 * HttpsURLConnection in the process. So start must run before host, baseUrl or stop, and before
 * the code under test sends requests. setStyle and putMedia fill the maps the handler answers
 * from. Each request's path and raw query is logged for requests() to filter, and query() decodes
 * such a logged line into its parameters.
 */
package com.sdk.stub;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the ad server of the in-house ad SDK (com.sdk): an HTTPS server on 127.0.0.1
 * (a port of the system's choosing) with a certificate made by keytool at start, which this
 * process then trusts. It answers from the request's query:
 * - GET /sdk.aspx?...&posid=P&count=N: {"code":0,"ads":[N ads]} of the style the placement was
 *   given with {@link #setStyle} (1 native, 2 HTML, 3 VAST), or {"code":124,"ads":[]} for an
 *   unknown placement. Ad keys: posid, style, content (Base64), w, h, adtype, click_url, pkg,
 *   title, desc, btn, logo, cover, price, rating, ad_id, imp_url, click_track_url, cache_time.
 * - GET /vast?depth=D: a VAST wrapper pointing at /vast?depth=D-1, the inline ad at depth 0.
 * - GET /media/NAME: the bytes given with {@link #putMedia}; other paths (report, tracking
 *   pixels) answer 200 with no body. Every request is recorded.
 */
public class AdServerStub {

    private static final String PASS = "changeit";
    private HttpsServer server;
    private final Map<String, Integer> styles = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public void start() throws Exception {
        File store = File.createTempFile("adstub", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "1", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASS.toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, for SdkPrefs.host. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://" + host();
    }

    public void setStyle(String posId, int style) {
        styles.put(posId, style);
    }

    public void putMedia(String name, byte[] bytes) {
        media.put(name, bytes);
    }

    /** The recorded requests (path?query) whose path starts with the prefix. */
    public List<String> requests(String pathPrefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) {
                if (r.startsWith(pathPrefix)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    public static Map<String, String> query(String request) {
        Map<String, String> map = new LinkedHashMap<>();
        int q = request.indexOf('?');
        if (q < 0) {
            return map;
        }
        for (String pair : request.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        String request = raw == null ? path : path + "?" + raw;
        requests.add(request);
        Map<String, String> query = query(request);
        byte[] body = new byte[0];
        String type = "text/plain";
        int status = 200;
        try {
            if (path.equals("/sdk.aspx")) {
                body = ads(query).getBytes("UTF-8");
                type = "application/json";
            } else if (path.equals("/vast")) {
                body = vast(Integer.parseInt(query.get("depth"))).getBytes("UTF-8");
                type = "text/xml";
            } else if (path.startsWith("/media/")) {
                body = media.get(path.substring("/media/".length()));
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String ads(Map<String, String> query) throws Exception {
        String posId = query.get("posid");
        Integer style = styles.get(posId);
        JSONObject answer = new JSONObject();
        JSONArray ads = new JSONArray();
        if (style == null) {
            return answer.put("code", 124).put("ads", ads).toString();
        }
        int count = Integer.parseInt(query.getOrDefault("count", "1"));
        for (int i = 0; i < count; i++) {
            JSONObject ad = new JSONObject()
                    .put("posid", posId).put("style", style).put("ad_id", i + 1)
                    .put("adtype", 2).put("click_url", baseUrl() + "/landing/" + posId + "/" + i)
                    .put("pkg", "com.example.ad" + i).put("title", "Ad " + i).put("desc", "Ad " + i + " of " + posId)
                    .put("btn", "Open").put("logo", baseUrl() + "/media/logo.png").put("cover", baseUrl() + "/media/cover.png")
                    .put("price", 1.5).put("rating", 4.5).put("cache_time", 3600)
                    .put("imp_url", baseUrl() + "/track/imp/" + posId + "/" + i)
                    .put("click_track_url", baseUrl() + "/track/click/" + posId + "/" + i);
            if (style == 2) {
                String html = "<html><body><a href=\"" + baseUrl() + "/landing/" + posId + "\">Ad " + i + "</a></body></html>";
                ad.put("w", 320).put("h", 50).put("content", b64(html));
            } else if (style == 3) {
                ad.put("w", 1280).put("h", 720).put("content", b64(vast(0)));
            }
            ads.put(ad);
        }
        return answer.put("code", 0).put("ads", ads).toString();
    }

    private String vast(int depth) {
        String t = baseUrl() + "/track/vast/";
        if (depth > 0) {
            return "<VAST version=\"3.0\"><Ad id=\"w" + depth + "\"><Wrapper><AdSystem>stub</AdSystem>"
                    + "<VASTAdTagURI>" + baseUrl() + "/vast?depth=" + (depth - 1) + "</VASTAdTagURI>"
                    + "<Impression>" + t + "wrapper" + depth + "</Impression></Wrapper></Ad></VAST>";
        }
        return "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdSystem>stub</AdSystem><AdTitle>Video ad</AdTitle>"
                + "<Description>A short video</Description><Impression>" + t + "impression</Impression>"
                + "<Error>" + t + "error?code=ERRORCODE</Error><Creatives><Creative><Linear>"
                + "<Duration>00:00:05</Duration><TrackingEvents>"
                + "<Tracking event=\"start\">" + t + "start</Tracking>"
                + "<Tracking event=\"complete\">" + t + "complete</Tracking></TrackingEvents>"
                + "<VideoClicks><ClickThrough>" + baseUrl() + "/landing/video</ClickThrough>"
                + "<ClickTracking>" + t + "click</ClickTracking></VideoClicks><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"1280\" height=\"720\">"
                + baseUrl() + "/media/video.mp4</MediaFile></MediaFiles></Linear></Creative>"
                + "<Creative><CompanionAds><Companion width=\"300\" height=\"250\"><StaticResource creativeType=\"image/png\">"
                + baseUrl() + "/media/cover.png</StaticResource></Companion></CompanionAds></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
    }

    private static String b64(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
