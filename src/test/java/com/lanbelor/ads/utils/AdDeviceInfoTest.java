/*
 * Starts the library for app "2301" against the shared stub server and compares the ids the Avazu
 * SDK received with those the device, advertising id and Firebase libraries give directly. Each
 * test sets consent before start, because start is where the ids are handed over. forgetConfig
 * clears the saved config once the class ends.
 */
package com.lanbelor.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanbelor.ads.AdTestHosts;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.avazusdk.AvazuSdk;
import com.lanbelor.ads.loader2.AdPreferences;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.statistical.privacy.PrivacyManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The library's start hands the device ids to the Avazu SDK; the advertising id only with consent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDeviceInfoTest {

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    /**
     * Points the library at the stub, applies AdTestHosts.useThisApplication, inits with no
     * platform creators and drains the main looper, so work posted by the start has run before the
     * checks.
     */
    private static void start() throws Exception {
        AdTestSetup.useServer(AdConfigServerStub.shared());
        AdTestHosts.useThisApplication();
        AmberAdSdk.getInstance().initSDK(new AmberAdSdk.InitialConfig.InitialConfigBuilder("2301", false).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startHandsOnTheDeviceAdvertisingAndFirebaseIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, true);
        start();
        assertEquals(DeviceId.getDeviceId(context), AvazuSdk.getDeviceId());
        // An advertising id is expected here only because consent was granted before start.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), AvazuSdk.getAdId());
        assertEquals(FirebaseInstanceId.getInstance().getId(), AvazuSdk.getFirebaseInstanceId());
        // The Firebase app instance id comes from the Task result; the library is expected to
        // store the same value in AdPreferences and expose it through AdDeviceInfo.
        String appInstanceId = FirebaseAnalytics.getInstance(context).getAppInstanceId().getResult();
        assertEquals(appInstanceId, AdPreferences.getFirebaseId(context));
        assertEquals(appInstanceId, AdDeviceInfo.getAppInstanceId());
    }

    @Test
    public void withoutConsentNoAdvertisingIdIsGiven() throws Exception {
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(RuntimeEnvironment.getApplication(), false);
        start();
        // With consent refused before start, the advertising id stays null.
        assertNull(AvazuSdk.getAdId());
    }
}
