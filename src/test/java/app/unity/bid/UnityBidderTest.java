/*
 * Checks that UnityBidder turns a bid reply into a price in cents plus a payload, and that it
 * fills in the macros of the notice URLs. A local HttpServer serves /bid with a reply built from
 * the request's first impression id. Every other path is a notice sink that queues the path and
 * query it was called on. SdkConfig points the unity bid_url at this server, so the bidder's
 * request reaches it. Notices are read from a blocking queue, so the test can wait for ones that
 * are sent on another thread.
 */
package app.unity.bid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrafen.lib.config.GlobalConfig;
import com.sun.net.httpserver.HttpServer;

import app.ads.bidding.auction.WinnerEntry;
import app.ads.bidding.bid.Bid;
import app.ads.bidding.bid.BidImpression;
import app.ads.bidding.config.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityBidderTest {
    private HttpServer server;
    /**
     * Filled by the server's thread and drained by poll with a timeout, which is why a thread-safe
     * blocking queue is used.
     */
    private final BlockingQueue<String> notices = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The base URL is known only after the server is bound to its picked port; it is used both
        // in the config and in the notice URLs of the reply.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/bid", exchange -> {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // request body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = bidReply(body, base);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // "/" matches any path that no longer context such as /bid claims; 204 with length -1
        // sends no body.
        server.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        // Gives the unity bidder a bid_url on the local server; the global context is set before
        // this line.
        SdkConfig.init(app, "{\"unity\":{\"bid_url\":\"" + base + "/bid\"}}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void bidGivesCentsAndAdm_andNoticesReplaceMacros() throws Exception {
        UnityBidder bidder = (UnityBidder) new UnityBidder.Builder("app-1", null,
                new BidImpression("placement-1", "video", true, 0, 0), "token").setTest(true).build();

        // The reply's price of 1.25 is expected as 125, a factor of 100; the adm "<ad 1/>" shows
        // that the bidder sent an impression id of "1".
        Bid bid = bidder.requestBid("req-1");

        assertEquals(125, bid.getPrice(), 0.0001);
        assertEquals("<ad 1/>", bid.getPayload());

        // The loser is OTHER at 150 cents, so ${AUCTION_PRICE} becomes 1.5, ${AUCTION_ID} becomes
        // the reply id auction-7, and the bidder puts 102 in ${AUCTION_LOSS}.
        bidder.notifyLoss("auction-7", entry("OTHER", 150), "req-1");
        // poll waits up to 5 seconds; if no notice arrives it returns null and the assertion
        // fails.
        assertEquals("/loss?a=auction-7&r=102&p=1.5", notices.poll(5, TimeUnit.SECONDS));

        bidder.notifyBidderWinner("auction-7", entry(UnityBidder.BIDDER_NAME, 125), "req-1");
        // The winning 125 cents is written back as p=1.25 in the nurl.
        assertEquals("/win?a=auction-7&p=1.25", notices.poll(5, TimeUnit.SECONDS));
    }

    private static byte[] bidReply(String request, String base) throws IOException {
        try {
            // Echoes the impression id of the request so the test can check which id the bidder
            // sent.
            String impId = new JSONObject(request).getJSONArray("imp").getJSONObject(0).getString("id");
            JSONObject bid = new JSONObject()
                    .put("impid", impId)
                    .put("price", 1.25)
                    .put("adm", "<ad " + impId + "/>")
                    .put("nurl", base + "/win?a=${AUCTION_ID}&p=${AUCTION_PRICE}")
                    .put("burl", base + "/bill?a=${AUCTION_ID}&p=${AUCTION_PRICE}")
                    .put("lurl", base + "/loss?a=${AUCTION_ID}&r=${AUCTION_LOSS}&p=${AUCTION_PRICE}");
            // Wraps the bid in the seatbid[0].bid[0] nesting, with id auction-7 as the value the
            // bidder puts in ${AUCTION_ID}.
            return new JSONObject().put("id", "auction-7")
                    .put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // The exchange handler may throw only IOException, so the JSON error is wrapped in
            // one.
            throw new IOException(e);
        }
    }

    /**
     * A minimal WinnerEntry: the bidder name and a CPM in cents are all that the notices read.
     */
    private static WinnerEntry entry(String name, double cpmCents) {
        return new WinnerEntry() {
            @Override
            public String getEntryName() {
                return name;
            }

            @Override
            public double getCPMCents() {
                return cpmCents;
            }
        };
    }
}
