/*
 * Robolectric tests of AdSdk's privacy settings, each run against an AdServerStub that
 * SdkTestServer.start has wired into the SDK. One test checks that the EU, personalization and
 * CCPA flags reach the query string of the first /sdk.aspx request a NativeAd makes. The other
 * checks that the GDPR dialog's Agree button turns personalization on, and that a later
 * showGdprDialog starts nothing. SdkTestServer.await idles the main looper while polling, so
 * listener callbacks and background flag writes are waited for rather than joined.
 */
package com.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sdk.SdkTestServer;
import com.sdk.api.R;
import com.sdk.stub.AdServerStub;
import com.sdk.utils.GdprDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.Map;

// A plain Application: the app's own start (App.onCreate) would start the ad library, whose
// Admixer init writes the privacy flags on a background thread too, at any time during a test.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdSdkTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so each test reads only its own recorded
     * requests.
     */
    private AdServerStub stub;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init writes the flags on a background thread: start from the opposite ones, so the wait
        // ends once setUp's own init (not EU, personalized) has landed, before a test's own init
        AdSdk.setIsEUUser(app, true);
        AdSdk.setPersonalizationEnabled(app, false);
        stub = SdkTestServer.start();
        assertTrue(SdkTestServer.await(() -> !AdSdk.isEUUser(app, true) && AdSdk.isPersonalizationEnabled(app, false)));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void privacyFlagsGoIntoTheRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // EU on and personalization off; the await below holds the test until those background
        // writes have landed, so the request is built from them.
        AdSdk.init(app, "X", true, false);
        assertTrue(SdkTestServer.await(() -> AdSdk.isEUUser(app, false) && !AdSdk.isPersonalizationEnabled(app, true)));
        // These two true arguments are what the assertion below expects to see as us_privacy=1YYN.
        AdSdk.setCCPAStatus(app, true, true);
        stub.setStyle("5001", 1);
        // A one-element array lets the anonymous listener set a flag that the lambda in await can
        // read. Either callback ends the wait, because this test checks the request, not the load
        // result.
        final boolean[] done = {false};
        NativeAd ad = new NativeAd("5001");
        ad.setListener(new NativeAd.NativeListener() {
            public void onAdLoaded(NativeAd nativeAd) {
                done[0] = true;
            }

            public void onFailed(int errorCode) {
                done[0] = true;
            }
        });
        ad.load();
        assertTrue(SdkTestServer.await(() -> done[0]));
        // Only the first /sdk.aspx request is checked; AdServerStub.query gives its parameters as
        // a name-to-value map.
        Map<String, String> query = AdServerStub.query(stub.requests("/sdk.aspx").get(0));
        assertEquals("1", query.get("eu"));
        assertEquals("0", query.get("per"));
        // ifa must be present with an empty value, not missing, which would give null.
        assertEquals("", query.get("ifa"));
        assertEquals("1YYN", query.get("us_privacy"));
        assertEquals("X", query.get("ch"));
    }

    @Test
    public void gdprDialogAgreeEnablesPersonalization() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Personalization starts off, so the Agree click below is what turns it on.
        AdSdk.setPersonalizationEnabled(app, false);
        AdSdk.showGdprDialog(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GdprDialogActivity.class.getName(), started.getComponent().getClassName());

        // setup drives the activity through create, start and resume with the captured intent; the
        // SDK already counts the dialog as shown before any button is pressed.
        ActivityController<GdprDialogActivity> controller = Robolectric.buildActivity(GdprDialogActivity.class, started).setup();
        assertTrue(AdSdk.isGdprDialogShowed(app, false));
        controller.get().findViewById(R.id.tv_agree).performClick();
        controller.pause().stop().destroy();
        assertTrue(AdSdk.isPersonalizationEnabled(app, false));

        // Once the dialog is recorded as shown, a second call starts no activity.
        AdSdk.showGdprDialog(app);
        assertFalse(shadowOf(app).getNextStartedActivity() != null);
    }
}
