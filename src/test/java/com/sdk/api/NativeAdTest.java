/*
 * Robolectric test of a NativeAd for placement 9001, given style 1 on the AdServerStub. The ad
 * must load with title "Ad 0" and send posid and eu=0 in its first /sdk.aspx request. A click on a
 * view registered for interaction must then reach the stub as a /report?ac=click request.
 */
package com.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.sdk.SdkTestServer;
import com.sdk.stub.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NativeAdTest {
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
    public void loadsFromServerAndReportsClick() throws Exception {
        stub.setStyle("9001", 1);
        // -1 means no callback has run yet; onAdLoaded writes 0 and onFailed writes its code.
        final int[] result = {-1};
        NativeAd ad = new NativeAd("9001");
        ad.setListener(new NativeAd.NativeListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                result[0] = 0;
            }

            @Override
            public void onFailed(int code) {
                result[0] = code;
            }
        });
        ad.load();
        assertTrue(SdkTestServer.await(() -> result[0] != -1));
        assertEquals(0, result[0]);
        assertEquals("Ad 0", ad.getTitle());
        Map<String, String> query = AdServerStub.query(stub.requests("/sdk.aspx").get(0));
        assertEquals("9001", query.get("posid"));
        // eu is 0 because SdkTestServer.start calls init with the EU flag false, and this test
        // does not change it.
        assertEquals("0", query.get("eu"));

        View view = new FrameLayout(RuntimeEnvironment.getApplication());
        ad.registerViewForInteraction(view);
        view.performClick();
        // The click report is polled for among the recorded requests rather than checked right
        // after performClick.
        assertTrue(SdkTestServer.await(() -> !stub.requests("/report?ac=click").isEmpty()));
    }
}
