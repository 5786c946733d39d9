/*
 * Robolectric tests of VastParser through its callback. The input is either a VAST URL on the
 * AdServerStub or inline XML text. A wrapper chain must resolve at depth 5 and fail with
 * WRAPPER_LIMIT_ERROR and status 302 at depth 6. A media file with no type attribute must give
 * NO_MEDIA_URL_ERROR with status 401. Durations over the limit must fail with or without
 * milliseconds, and among typed portrait files the one nearest the screen width must be chosen.
 */
package com.sdk.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sdk.SdkTestServer;
import com.sdk.api.InternalAdError;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.stub.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VastParserTest {
    private AdServerStub stub;

    @Before
    public void setUp() throws Exception {
        stub = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    /**
     * The helper returns a three-slot array: result[0] holds the model on success, and result[1]
     * and result[2] hold the error and status on failure. A caller reads the slot for the outcome
     * it expects.
     */
    private Object[] parse(String input) throws Exception {
        final Object[] result = new Object[3];
        VastParser parser = new VastParser();
        parser.setLoaderInfo(AdItem.create("com.example"));
        parser.parse(input, new VastParser.VastCallback() {
            public void onSuccess(VastModel vastModel) {
                result[0] = vastModel;
            }

            public void onFailure(VastModel vastModel, InternalAdError error, int status) {
                result[1] = error;
                result[2] = status;
            }
        });
        // Waits on slots 0 and 1 only, because onFailure writes slot 2 together with slot 1.
        assertTrue(SdkTestServer.await(() -> result[0] != null || result[1] != null));
        return result;
    }

    @Test
    public void wrappersAreFollowedUpToFiveLevels() throws Exception {
        VastModel model = (VastModel) parse(stub.baseUrl() + "/vast?depth=5")[0];
        assertNotNull(model);
        assertEquals(5000, model.getDuration());
        assertEquals(stub.baseUrl() + "/media/video.mp4", model.getMediaUrl(null));
        // Six impression URLs at depth 5 show that trackers gathered along the wrapper chain all
        // end up in the final model, not only the last level's.
        assertEquals(6, model.getTrackingUrls().get(VastTracker.TrackingEvent.IMPRESSION).size());

        Object[] tooDeep = parse(stub.baseUrl() + "/vast?depth=6");
        assertEquals(InternalAdError.WRAPPER_LIMIT_ERROR.getErrorCode(), ((InternalAdError) tooDeep[1]).getErrorCode());
        assertEquals(302, tooDeep[2]);
    }

    @Test
    public void mediaFileRules() throws Exception {
        String head = "<VAST><Ad><InLine><Creatives><Creative><Linear><Duration>";
        // This MediaFile has a URL but no type attribute, and it still counts as no media URL.
        String untyped = head + "00:00:10</Duration><MediaFiles><MediaFile>https://h/v/stream</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        Object[] noMedia = parse(untyped);
        assertEquals(InternalAdError.NO_MEDIA_URL_ERROR.getErrorCode(), ((InternalAdError) noMedia[1]).getErrorCode());
        assertEquals(401, noMedia[2]);

        // 00:01:01 is 61 seconds and already fails the duration check, while the 10-second ads
        // here pass it. This ad has no MediaFiles either, yet the duration error is the one
        // reported.
        String tooLong = head + "00:01:01</Duration></Linear></Creative></Creatives></InLine></Ad></VAST>";
        assertEquals(InternalAdError.MEDIA_DURATION_ERROR.getErrorCode(), ((InternalAdError) parse(tooLong)[1]).getErrorCode());

        String twoSizes = head + "00:00:10</Duration><MediaFiles>"
                + "<MediaFile type=\"video/mp4\" width=\"1920\" height=\"1080\">https://h/big.mp4</MediaFile>"
                + "<MediaFile type=\"video/mp4\" width=\"360\" height=\"640\">https://h/tall.mp4</MediaFile>"
                + "<MediaFile type=\"video/webm\" width=\"480\" height=\"800\">https://h/near</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        // Against a 320-wide screen, 360 is 40 away and 480 is 160 away, so tall.mp4 wins; the
        // 1920x1080 file is landscape.
        VastModel model = (VastModel) parse(twoSizes)[0];
        // portrait screen (320 wide here): the portrait file nearest the screen width
        assertEquals("https://h/tall.mp4", model.getMediaUrl(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void durationWithDotBeforeMillisecondsStillHitsTheLimit() throws Exception {
        // The .000 fraction must not bypass the check: 00:01:30.000 is 90 seconds and fails just
        // as 00:01:01 does.
        String tooLong = "<VAST><Ad><InLine><Creatives><Creative><Linear><Duration>00:01:30.000</Duration>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>";
        assertEquals(InternalAdError.MEDIA_DURATION_ERROR.getErrorCode(), ((InternalAdError) parse(tooLong)[1]).getErrorCode());
    }
}
