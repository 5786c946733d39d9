/*
 * Loads the in-house SDK's InterstitialAd against an AdServerStub that is started for each test
 * and stopped after it. The first test checks one load end to end, from the /sdk.aspx request to
 * the activity that show starts. The second starts loads on two positions at once and expects both
 * to report loaded.
 */
package com.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sdk.SdkTestServer;
import com.sdk.imp.InterstitialActivity;
import com.sdk.stub.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InterstitialAdTest {
    private AdServerStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void loadsTenAdsAndShowsTheActivity() throws Exception {
        stub.setStyle("8001", 2);
        // 0 while waiting, 1 on load, and minus the error code on failure, so one int tells which
        // callback ran.
        final int[] state = {0};
        InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), "8001");
        ad.setInterstitialAdListener(new InterstitialAdListener() {
            public void onAdLoaded() {
                state[0] = 1;
            }

            public void onAdLoadFailed(int errorCode) {
                state[0] = -errorCode;
            }

            public void onAdDisplayed() {
            }

            public void onAdClicked() {
            }

            public void onAdDismissed() {
            }
        });
        ad.loadAd();
        assertTrue(SdkTestServer.await(() -> state[0] != 0));
        assertEquals(1, state[0]);
        assertTrue(ad.isReady());
        // The first /sdk.aspx request must ask for count=10.
        assertEquals("10", AdServerStub.query(stub.requests("/sdk.aspx").get(0)).get("count"));
        ad.showAd();
        // Robolectric records the started intent, so its component names the activity that showAd
        // opened.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Two interstitials loading at once: the first one's success leaves the other's result in place. */
    @Test
    public void twoInterstitialsLoadingTogetherBothLoad() throws Exception {
        final List<String> loaded = new ArrayList<>();
        for (String posId : new String[] {"8001", "8002"}) {
            stub.setStyle(posId, 1);
            InterstitialAd ad = new InterstitialAd(RuntimeEnvironment.getApplication(), posId);
            ad.setInterstitialAdListener(new InterstitialAdListener() {
                public void onAdLoaded() { loaded.add("loaded"); }
                public void onAdLoadFailed(int errorCode) { loaded.add("failed"); }
                public void onAdDisplayed() { }
                public void onAdClicked() { }
                public void onAdDismissed() { }
            });
            ad.loadAd();
        }
        // both results wait on the main thread before it runs them
        long end = System.currentTimeMillis() + 10_000;
        // Waits until both requests have reached the server, then another 500 ms, so both results
        // are queued on the main thread.
        while (stub.requests("/sdk.aspx").size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        // await gives the queued results their turn. Its boolean is ignored; the list check below
        // reports any failure.
        SdkTestServer.await(() -> loaded.size() == 2);
        assertEquals("[loaded, loaded]", loaded.toString());
    }
}
