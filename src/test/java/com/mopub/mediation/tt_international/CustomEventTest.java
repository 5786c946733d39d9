/*
 * Builds MoPub custom events directly, as MoPub does by class name, and feeds them AdData that
 * carries the server extras app_id and placement_id. Every load and interaction callback is
 * recorded as a string in a list, so a whole sequence is compared in one assertion. The
 * interstitial test also checks that the custom event starts the Pangle adapter from its extras
 * when the library's own start left it uninitialized. The banner test checks size and id
 * validation, and the last test checks error-code mapping.
 */
package com.mopub.mediation.tt_international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.stub.StubAdActivity;
import com.lanbelor.ads.tt_international.TtInternationalAdapter;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The MoPub custom events as MoPub starts them (by class name) with the server extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomEventTest {

    @AfterClass
    public static void forgetConfig() throws Exception {
        // Clears the config that the interstitial test installs through useServer.
        AdTestSetup.forgetConfig();
    }

    private static Map<String, String> extras(String appId, String placementId) {
        Map<String, String> extras = new HashMap<>();
        extras.put("app_id", appId);
        extras.put("placement_id", placementId);
        return extras;
    }

    /**
     * The listeners only append names in callback order; idling the main looper lets posted
     * callbacks run before the caller asserts.
     */
    private static void listen(BaseAd ad, android.content.Context context, AdData data, List<String> events) throws Exception {
        ad.internalLoad(context, new AdLifecycleListener.LoadListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdLoadFailed(MoPubErrorCode errorCode) { events.add("failed:" + errorCode); }
        }, new AdLifecycleListener.InteractionListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissed() { events.add("dismissed"); }
        }, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialStartsPangleWithItsAppIdThenLoadsShowsAndCloses() throws Exception {
        // The config names no Pangle unit, so the library's own start of Pangle fails (no app id).
        AdConfigServerStub server = AdConfigServerStub.shared();
        server.addUnit("2099", "ce_other", 50002, "other", null, null);
        AdTestSetup.useServer(server);
        TtInternationalAdapter tt = new TtInternationalAdapter();
        AdTestSetup.initAndAwait("2099", "ce_other", tt);
        // This precondition makes the later isInitialized check prove that the custom event itself
        // started Pangle.
        assertFalse(tt.isInitialized());

        // The constructor is not accessible, so it is opened by reflection, as MoPub creates the
        // class.
        Constructor<CustomEventInterstitial> constructor = CustomEventInterstitial.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        CustomEventInterstitial interstitial = constructor.newInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Interstitials carry no size, hence the two nulls.
        listen(interstitial, activity, new AdData(extras("5001", "tt-inter"), null, null), events);
        assertTrue(tt.isInitialized());
        // The app id comes from the extras ("5001"), not from the ad config.
        assertEquals("5001", TTAdSdk.getConfig().getAppId());
        assertEquals("[loaded]", events.toString());

        // Robolectric records the started activity instead of launching it, so the screen is built
        // from the recorded intent.
        interstitial.internalShow();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StubAdActivity screen = Robolectric.buildActivity(StubAdActivity.class, started).setup().get();
        // The screen's first content child is a TextView that shows the placement id.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("tt-inter", text.getText().toString());
        text.performClick();
        screen.finish();
        // The click and the finish add clicked and dismissed after shown, in that order.
        assertEquals("[loaded, shown, clicked, dismissed]", events.toString());
    }

    @Test
    public void bannerTakesOnly300x250WithBothIds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        listen(new CustomEventBanner(), activity, new AdData(extras("5001", "tt-banner"), 320, 50), events);
        // 320×50 is refused even with both ids, and 300×250 is refused with an empty placement id;
        // both report ADAPTER_CONFIGURATION_ERROR.
        listen(new CustomEventBanner(), activity, new AdData(extras("5001", ""), 300, 250), events);
        assertEquals("[failed:ADAPTER_CONFIGURATION_ERROR, failed:ADAPTER_CONFIGURATION_ERROR]", events.toString());

        // Clears the list so the next assertions see only the valid banner's events.
        events.clear();
        CustomEventBanner banner = new CustomEventBanner();
        listen(banner, activity, new AdData(extras("5001", "tt-banner"), 300, 250), events);
        assertEquals("[loaded]", events.toString());
        ViewGroup view = (ViewGroup) banner.getAdView();
        assertEquals("tt-banner", ((TextView) view.getChildAt(0)).getText().toString());
        view.performClick();
        // A banner click reports clicked only; no shown event is expected.
        assertEquals("[loaded, clicked]", events.toString());
    }

    @Test
    public void pangleErrorCodesMapToMoPubCodes() {
        assertEquals(MoPubErrorCode.NO_CONNECTION, UtilsKt.mapErrorCode(40001));
        assertEquals(MoPubErrorCode.MISSING_AD_UNIT_ID, UtilsKt.mapErrorCode(40006));
        assertEquals(MoPubErrorCode.NETWORK_NO_FILL, UtilsKt.mapErrorCode(20001));
        // A code with no mapping, such as -1, falls back to UNSPECIFIED.
        assertEquals(MoPubErrorCode.UNSPECIFIED, UtilsKt.mapErrorCode(-1));
    }
}
