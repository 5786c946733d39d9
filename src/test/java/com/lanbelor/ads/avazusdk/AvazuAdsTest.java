/*
 * Registers two app 2017 units on the shared AdConfigServerStub, plus three ad replies keyed by
 * placement. Before every test it points the library at that server and waits for avazu_inter's
 * config. The first two tests go through the library (AdManagerProxy2 and
 * AdTestSetup.loadInterstitial) and check views, requests and events. The other four create the
 * SDK's InterstitialAd and NativeAd directly and record every AdListener callback through
 * recorder. Loads answer asynchronously, so await pumps the main looper until a condition holds or
 * ten seconds pass.
 */
package com.lanbelor.ads.avazusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.avazusdk.base.Ad;
import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.interstitial.InterstitialActivity;
import com.lanbelor.ads.avazusdk.interstitial.InterstitialAd;
import com.lanbelor.ads.avazusdk.nativeads.NativeAd;
import com.lanbelor.ads.avazusdk.nativeads.NativeAdViewBinder;
import com.lanbelor.ads.base2.ContextAd;
import com.lanbelor.ads.impl.R;
import com.lanbelor.ads.loader2.AdManagerProxy2;
import com.lanbelor.ads.loader2.NativeAd2;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.view2.AdViewStyle;
import com.lanbelor.ads.wrapper.ad.AdWrapperListener;
import com.lanbelor.ads.wrapper.ad.WrappedAd;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Avazu ads (platform 50017) from the loopback /ad.php route, through the library and the SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvazuAdsTest {

    private static AdConfigServerStub server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AdConfigServerStub.shared();
        // the native unit's SDK app id is Avazu's own, not the library's app id
        JsonObject nativeAd = new JsonObject();
        nativeAd.addProperty("platform_id", 50017);
        nativeAd.addProperty("placement_id", "avazu-native");
        nativeAd.addProperty("placement_app_id", "avazu-app");
        server.addAd("2017", "avazu_native", nativeAd);
        server.addUnit("2017", "avazu_inter", 50017, "avazu-inter", null, null);
        // Arguments, as the assertions below read them back: placement, title, text, click URL,
        // and an optional picture URL. Only the interstitial reply has a picture.
        server.addAvazuAd("avazu-native", "Native title", "Native text", "https://ads.example/n", null);
        server.addAvazuAd("avazu-inter", "Inter title", "Inter text", "https://ads.example/i", "http://127.0.0.1:1/pic.png");
        // A null title: every load of this placement fails with "ad no title", which two tests
        // rely on.
        server.addAvazuAd("avazu-untitled", null, "No title here", "https://ads.example/u", null);
    }

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    @Before
    public void setUp() throws Exception {
        AdTestSetup.useServer(server);
        // Runs before every test, so each one starts with the library initialised for app 2017.
        AdTestSetup.initAndAwait("2017", "avazu_inter");
    }

    /**
     * Returns on timeout without failing, so the assertion that follows is what reports a stall.
     * Each round idles the main looper, then sleeps 20 ms.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void nativeAdFillsItsViewWithTitleAndText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        WrappedAd[] loaded = new WrappedAd[1];
        // The title, body and call-to-action ids set here are the views the test reads back after
        // createView.
        AdViewStyle style = new AdViewStyle.Builder(R.layout._default_flow_banner_ad_layout_50)
                .setTitleId(R.id.mFlowBannerTitleTv).setBodyId(R.id.mFlowBannerDescTv)
                .setCtaId(R.id.mFlowBannerCtaTv).build();
        // onAdError records nothing, so a failed load leaves events empty and await runs to its
        // timeout.
        new AdManagerProxy2(activity, "2017", "avazu_native", style, new AdWrapperListener() {
            @Override public void onAdLoaded(WrappedAd ad) { events.add("loaded"); loaded[0] = ad; }
            @Override public void onAdShown(WrappedAd ad) { events.add("shown"); }
            @Override public void onAdClicked(WrappedAd ad) { events.add("clicked"); }
            @Override public void onAdError(NativeAd2 space) { }
            @Override public void onAdMessage(String message) { events.add("message:" + message); }
            @Override public void onAdClosed(WrappedAd ad) { events.add("closed"); }
            @Override public void onAdRewarded(WrappedAd ad) { }
        }, 1001).load();
        await(() -> loaded[0] != null);
        assertEquals("[loaded]", events.toString());

        View view = loaded[0].createView(null);
        assertEquals("Native title", ((TextView) view.findViewById(R.id.mFlowBannerTitleTv)).getText().toString());
        assertEquals("Native text", ((TextView) view.findViewById(R.id.mFlowBannerDescTv)).getText().toString());
        // "Learn more" is expected although no such text is passed to addAvazuAd for this
        // placement.
        assertEquals("Learn more", ((TextView) view.findViewById(R.id.mFlowBannerCtaTv)).getText().toString());
        // The /ad.php request must name the native placement and Avazu's own app id avazu-app, not
        // the library's app id 2017.
        assertEquals(true, server.requests.stream().anyMatch(r -> r.startsWith("/ad.php?")
                && r.contains("ad_placement_id=avazu-native") && r.contains("app_id=avazu-app")));

        // on screen for the tracker's second, it is sent as a native impression
        AppEventsLogger.EVENTS.clear();
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppEventsLogger.EVENTS.toString(), AppEventsLogger.EVENTS.contains("n_impression"));
    }

    @Test
    public void interstitialShowsClicksAndClosesInItsActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextAd[] loaded = new ContextAd[1];
        List<String> events = AdTestSetup.loadInterstitial(activity, "2017", "avazu_inter", loaded);
        await(() -> loaded[0] != null);
        assertEquals("[loaded]", events.toString());

        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the intent, so the test builds InterstitialActivity from it to
        // get views it can tap.
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // with a picture: the picture fragment holds the title
        assertEquals("Inter title", ((TextView) screen.findViewById(com.lanbelor.ads.avazusdk.R.id.titleView)).getText().toString());

        screen.findViewById(com.lanbelor.ads.avazusdk.R.id.actionView).performClick();
        // The action view starts an activity whose data is the ad's click URL.
        assertEquals("https://ads.example/i", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        screen.findViewById(com.lanbelor.ads.avazusdk.R.id.closeView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All four events come through the library's listener, in this order.
        assertEquals("[loaded, shown, clicked, closed]", events.toString());
    }

    @Test
    public void interstitialLoadsAgainAfterItWasClosed() throws Exception {
        // Direct SDK use with app id 2017 and placement avazu-inter, without the library.
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), "2017", "avazu-inter");
        List<String> events = new ArrayList<>();
        ad.setAdListener(recorder(events));
        ad.loadAd();
        // Two events, request then loaded, mean the first load is done.
        await(() -> events.size() == 2);
        ad.show();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InterstitialActivity screen = Robolectric.buildActivity(InterstitialActivity.class, started).setup().get();
        screen.findViewById(com.lanbelor.ads.avazusdk.R.id.closeView).performClick();
        await(() -> events.contains("closed"));

        // A second loadAd on the same object after it was closed. It must request and load again,
        // which brings the count to six.
        ad.loadAd();
        await(() -> events.size() == 6);
        assertEquals("[request, loaded, shown, closed, request, loaded]", events.toString());
    }

    @Test
    public void nativeAdLoadsAgainAfterAFailedLoad() throws Exception {
        // avazu-untitled has no title, so every load of it fails.
        NativeAd ad = new NativeAd(RuntimeEnvironment.getApplication(), "2017", "avazu-untitled",
                new NativeAdViewBinder.Builder(R.layout._default_flow_banner_ad_layout_50).build());
        List<String> events = new ArrayList<>();
        ad.setAdListener(recorder(events));
        ad.loadAd();
        await(() -> events.size() == 2);
        // Loading again after a failure must send a new request, which makes the second pair of
        // events.
        ad.loadAd();
        await(() -> events.size() == 4);
        assertEquals("[request, failed:ad no title, request, failed:ad no title]", events.toString());
    }

    @Test
    public void adsDestroyedWhileLoadingReportNothing() throws Exception {
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(R.layout._default_flow_banner_ad_layout_50).build();
        NativeAd destroyed = new NativeAd(RuntimeEnvironment.getApplication(), "2017", "avazu-native", binder);
        InterstitialAd destroyedInterstitial = new InterstitialAd(RuntimeEnvironment.getApplication(), "2017", "avazu-inter");
        List<String> events = new ArrayList<>();
        destroyed.setAdListener(recorder(events));
        destroyedInterstitial.setAdListener(recorder(events));
        destroyed.loadAd();
        destroyedInterstitial.loadAd();
        // Both ads are destroyed right after loadAd, before the main looper has run anything.
        destroyed.destroy();
        destroyedInterstitial.destroy();
        // a second ad on the same placement, asked for after them, tells when the server has answered
        NativeAd other = new NativeAd(RuntimeEnvironment.getApplication(), "2017", "avazu-native", binder);
        List<String> otherEvents = new ArrayList<>();
        other.setAdListener(recorder(otherEvents));
        other.loadAd();
        await(() -> otherEvents.contains("loaded"));
        // Half a second more plus an idle gives the destroyed ads' replies time to arrive and run,
        // so the empty events list means they were dropped.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[request, loaded]", otherEvents.toString());
        assertEquals("[]", events.toString());
        // A destroyed interstitial has nothing to show, so show returns false.
        assertFalse(destroyedInterstitial.show());
    }

    @Test
    public void adWithoutTitleFailsToLoad() throws Exception {
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), "2017", "avazu-untitled");
        List<String> events = new ArrayList<>();
        ad.setAdListener(recorder(events));
        ad.loadAd();
        await(() -> events.size() == 2);
        assertEquals("[request, failed:ad no title]", events.toString());
        // A failed load leaves nothing to show.
        assertFalse(ad.show());
    }

    /** Writes each callback of the avazu listener into events. */
    private static AdListener recorder(List<String> events) {
        // Each entry is a short tag; a failure carries its message, for example "failed:ad no
        // title".
        return new AdListener() {
            @Override public void onAdRequest(Ad a) { events.add("request"); }
            @Override public void onAdLoadSuccess(Ad a) { events.add("loaded"); }
            @Override public void onAdLoadFailure(Ad a, AdError error) { events.add("failed:" + error.getErrorMessage()); }
            @Override public void onAdShow(Ad a) { events.add("shown"); }
            @Override public void onAdClicked(Ad a) { events.add("clicked"); }
            @Override public void onAdClose(Ad a) { events.add("closed"); }
        };
    }
}
