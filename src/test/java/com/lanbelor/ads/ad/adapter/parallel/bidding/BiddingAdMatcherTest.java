/*
 * Runs a bidding load of three Facebook placements (platform 50001, load method "8") for app 3001.
 * FacebookBidder.offer sets the bid each placement will make, and the test reads the win and loss
 * notices back from FacebookBidder.bids(). After the winner loads, it is shown through
 * StubAdActivity. The test then waits for AdValueManager to hold an impression record for the
 * winner.
 */
package com.lanbelor.ads.ad.adapter.parallel.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.config.db.entity.AdImpressionInfo;
import com.lanbelor.ads.base2.ContextAdListener;
import com.lanbelor.ads.facebook.FacebookAdapter;
import com.lanbelor.ads.loader2.AdManagerProxy;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.value.report.AdValueManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parallel load of Facebook bidders (load method 8): the highest bid is delivered, the others get a
 * loss notice; its impression is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BiddingAdMatcherTest {

    private static final String APP = "3001";

    /**
     * Builds one config entry for a Facebook placement of this app.
     */
    private static JsonObject ad(String placement) {
        JsonObject ad = new JsonObject();
        ad.addProperty("platform_id", 50001);
        ad.addProperty("placement_id", placement);
        ad.addProperty("placement_app_id", APP);
        return ad;
    }

    @Before
    public void setUp() throws Exception {
        AdConfigServerStub server = AdConfigServerStub.shared();
        JsonObject controller = new JsonObject();
        controller.addProperty("conf_id", "bid_conf");
        controller.addProperty("app_placement_id", "bid");
        controller.addProperty("concurrent", "8");
        JsonArray list = new JsonArray();
        list.add(ad("fb_bid_low"));
        list.add(ad("fb_bid_high"));
        // fb_bid_none gets no offer below, so only two placements end up with a notice.
        list.add(ad("fb_bid_none"));
        controller.add("ad", list);
        server.addController(APP, controller);
        AdTestSetup.useServer(server);
        AdTestSetup.initAndAwait(APP, "bid", new FacebookAdapter());
    }

    @Test
    public void highestBidWinsTheOtherBidderGetsALossAndTheShownWinnerIsStored() throws Exception {
        FacebookBidder.offer("fb_bid_low", 120);
        // 310 beats 120, so fb_bid_high should be delivered and fb_bid_low told that it lost.
        FacebookBidder.offer("fb_bid_high", 310);
        List<String> events = new ArrayList<>();
        ContextAd[] loaded = new ContextAd[1];
        // Only show is called on this proxy; the listener records loads, shows and errors.
        new AdManagerProxy(RuntimeEnvironment.getApplication(), APP, "bid", new ContextAdListener() {
            @Override public void onAdLoaded(ContextAd ad) { events.add("loaded " + ad.getAdId()); loaded[0] = ad; }
            @Override public void onAdShown(ContextAd ad) { events.add("shown"); }
            @Override public void onAdClicked(ContextAd ad) { }
            @Override public void onAdClosed(ContextAd ad) { }
            @Override public void onAdCompleted(ContextAd ad) { }
            @Override public void onError(String errorMsg) { events.add("error " + errorMsg); }
        }).show();
        // A TreeMap prints its keys sorted, with fb_bid_high before fb_bid_low, so the notices
        // compare against a fixed string.
        Map<String, String> notices = new TreeMap<>();
        long end = System.currentTimeMillis() + 10_000;
        // Keeps idling until an ad event has arrived and both notices are in, or until 10 s pass.
        while (System.currentTimeMillis() < end && (events.isEmpty() || notices.size() < 2)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Iterates a fresh copy of the bid list on each pass. A later notice for the same
            // placement overwrites the earlier one.
            for (BidWithNotification bid : new ArrayList<>(FacebookBidder.bids())) {
                if (bid.getPlacementId().startsWith("fb_bid_") && bid.getNotification() != null) {
                    notices.put(bid.getPlacementId(), bid.getNotification());
                }
            }
        }
        assertEquals("[loaded fb_bid_high]", events.toString());
        assertEquals("{fb_bid_high=win, fb_bid_low=loss}", notices.toString());

        // the impression stores a row (Room table AdImpressionInfo); its value (the bidder's price from its
        // ranked neighbours) depends on which bid the kit's pool answers first, so it is not checked here
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        loaded[0].show(host);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing starts an activity, and Robolectric only records its Intent, so StubAdActivity
        // is built from it to produce the shown event.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(StubAdActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded fb_bid_high, shown]", events.toString());
        AdImpressionInfo row = null;
        end = System.currentTimeMillis() + 5_000;
        // This loop only sleeps and never idles the main looper. It scans for up to 5 s for a
        // record whose unit id is fb_bid_high.
        while (System.currentTimeMillis() < end && row == null) {
            Thread.sleep(20);
            // the manager keeps each row it has inserted
            for (AdImpressionInfo info : new ArrayList<>(AdValueManager.getInstance().getRecords())) {
                if ("fb_bid_high".equals(info.getUnitId())) {
                    row = info;
                }
            }
        }
        // Only the row's existence is asserted.
        assertNotNull(row);
    }
}
