/*
 * Robolectric tests of BannerView loading from an AdServerStub. Placement 7001, given style 2,
 * must reach onBannerLoaded with 3600 and end up with one HtmlBannerWebView child. Placement 404
 * has no style set and must reach onBannerFailed with code 124. Listener results go into
 * one-element arrays that SdkTestServer.await polls while idling the main looper.
 */
package com.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sdk.SdkTestServer;
import com.sdk.stub.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BannerViewTest {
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
    public void loadsHtmlBannerIntoTheView() throws Exception {
        // setStyle makes the stub answer placement 7001 with style 2; the assertions below expect
        // that answer to end as an HTML web view.
        stub.setStyle("7001", 2);
        // loaded starts at -1, so a load code of 0 would still end the wait; failed starts at 0,
        // which the test reads as no failure.
        final int[] loaded = {-1};
        final int[] failed = {0};
        BannerView banner = new BannerView(RuntimeEnvironment.getApplication());
        banner.setPosId("7001");
        banner.setBannerAdListener(new BannerView.BannerListener() {
            public void onBannerLoaded(BannerView bannerView, int code) {
                loaded[0] = code;
            }

            public void onBannerClicked(BannerView bannerView) {
            }

            public void onBannerFailed(BannerView bannerView, int error) {
                failed[0] = error;
            }

            public void onBannerImpression(BannerView bannerView) {
            }

            public void onBannerPrepared(BannerView bannerView) {
            }
        });
        banner.loadAd();
        // Either outcome ends the wait, so a failure shows its code in the next assertion instead
        // of running the full 30 s.
        assertTrue(SdkTestServer.await(() -> loaded[0] != -1 || failed[0] != 0));
        assertEquals(0, failed[0]);
        assertEquals(3600, loaded[0]);
        // Exactly one child view must have been added to the banner, and it must be the HTML web
        // view.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.sdk.imp.base.HtmlBannerWebView);
    }

    @Test
    public void unknownPlacementFailsWithServerCode() throws Exception {
        final int[] failed = {0};
        BannerView banner = new BannerView(RuntimeEnvironment.getApplication());
        // No setStyle call is made for "404", so nothing is configured for this placement on the
        // stub.
        banner.setPosId("404");
        banner.setBannerAdListener(new BannerView.BannerListener() {
            public void onBannerLoaded(BannerView bannerView, int code) {
            }

            public void onBannerClicked(BannerView bannerView) {
            }

            public void onBannerFailed(BannerView bannerView, int error) {
                failed[0] = error;
            }

            public void onBannerImpression(BannerView bannerView) {
            }

            public void onBannerPrepared(BannerView bannerView) {
            }
        });
        banner.loadAd();
        // Only a failure ends this wait; a successful load would run the full 30 s and fail this
        // assertion.
        assertTrue(SdkTestServer.await(() -> failed[0] != 0));
        assertEquals(124, failed[0]);
    }
}
