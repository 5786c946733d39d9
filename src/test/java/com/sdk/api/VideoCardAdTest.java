/*
 * Robolectric tests of VideoCardAd loading, with video.mp4 and cover.png served as media by the
 * AdServerStub. For placement 6001 with style 3, onLoadSuccess must deliver a view and the
 * VastModel must have duration 5000. The first /sdk.aspx request must ask for count=20, and both
 * media files must be requested. With no active network, the load must fail with code 115.
 * Outcomes go into one-element arrays that SdkTestServer.await polls while idling the main looper.
 */
package com.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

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
public class VideoCardAdTest {
    private AdServerStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SdkTestServer.start();
        // The media bodies are zero-filled arrays; only that they are fetched is checked, never
        // their content.
        stub.putMedia("video.mp4", new byte[2048]);
        stub.putMedia("cover.png", new byte[64]);
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void parsesVastDownloadsVideoAndBuildsThePlayer() throws Exception {
        stub.setStyle("6001", 3);
        final View[] view = {null};
        final int[] failed = {0};
        VideoCardAd ad = new VideoCardAd(RuntimeEnvironment.getApplication(), "6001", null);
        ad.load(new VideoCardAd.VideoCardAdLoadListener() {
            public void onLoadSuccess(View v, int screenType, int cacheSeconds) {
                view[0] = v;
            }

            public void onFailed(int code) {
                failed[0] = code;
            }
        });
        // Either a view or a failure code ends the wait, so a failure shows up as its code in the
        // next assertion.
        assertTrue(SdkTestServer.await(() -> view[0] != null || failed[0] != 0));
        assertEquals(0, failed[0]);
        assertNotNull(ad.getVastModel());
        assertEquals(5000, ad.getVastModel().getDuration());
        assertEquals("20", AdServerStub.query(stub.requests("/sdk.aspx").get(0)).get("count"));
        assertFalse(stub.requests("/media/video.mp4").isEmpty());
        assertFalse(stub.requests("/media/cover.png").isEmpty());
    }

    @Test
    public void loadWhileOfflineTellsTheListener() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo now returns null. No setStyle is needed, because only a failure is
        // expected.
        shadowOf(cm).setActiveNetworkInfo(null);
        final int[] failed = {0};
        VideoCardAd ad = new VideoCardAd(RuntimeEnvironment.getApplication(), "6001", null);
        ad.load(new VideoCardAd.VideoCardAdLoadListener() {
            public void onLoadSuccess(View v, int screenType, int cacheSeconds) {
            }

            public void onFailed(int code) {
                failed[0] = code;
            }
        });
        assertTrue(SdkTestServer.await(() -> failed[0] != 0));
        assertEquals(115, failed[0]);
    }
}
