/*
 * Robolectric test of an InterstitialAd for placement 8001, given style 2 on the AdServerStub. The
 * ad must load and report ready, and its first /sdk.aspx request must ask for count=10. On showAd
 * it must start InterstitialActivity. The listener folds the outcome into one int: 1 when loaded,
 * the negated error code on failure, and 0 while waiting.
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
        // A failure stores -errorCode, so any nonzero code ends the wait and appears in the
        // assertion; code 124, for example, gives -124.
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
        assertEquals("10", AdServerStub.query(stub.requests("/sdk.aspx").get(0)).get("count"));
        ad.showAd();
        // showAd is checked only through the intent Robolectric recorded; the activity itself is
        // never built.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
    }
}
