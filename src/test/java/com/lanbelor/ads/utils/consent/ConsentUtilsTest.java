/*
 * Picks the region by setting the default locale and checks ConsentUtils' answers against
 * PrivacyManager's consent, together with the GDPR value TTAdSdk is started with. The locale is
 * saved when each test instance is made and restored after each test.
 */
package com.lanbelor.ads.utils.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.lanbelor.ads.tt_international.TtInternationalAdapter;
import com.renrafen.lib.statistical.privacy.PrivacyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** EEA users need an explicit agreement; others pass until they refuse. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentUtilsTest {

    /**
     * Captured at construction, before any test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void eeaUserWithoutAgreementIsRefusedAndPangleIsStartedUnderGdpr() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Locale.GERMANY carries region DE, taken as EEA; with no agreement given, collection is
        // refused.
        Locale.setDefault(Locale.GERMANY);
        assertTrue(ConsentUtils.isEeaUser(context));
        assertFalse(ConsentUtils.isDataCollectionAllowed(context));

        AdConfigServerStub server = AdConfigServerStub.shared();
        server.addUnit("2061", "tt_consent", 50021, "tt-consent", null, null);
        AdTestSetup.useServer(server);
        TtInternationalAdapter tt = new TtInternationalAdapter();
        AdTestSetup.initAndAwait("2061", "tt_consent", tt);
        // Polls up to 100 times at 50 ms, idling the main looper, until the adapter has started
        // TTAdSdk.
        for (int i = 0; i < 100 && !tt.isInitialized(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // For this EEA user the adapter starts TTAdSdk with GDPR set to 1.
        assertEquals(1, TTAdSdk.getConfig().getGDPR());

        // An explicit agreement turns the answer to allowed.
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, true);
        assertTrue(ConsentUtils.isDataCollectionAllowed(context));
    }

    @Test
    public void otherUserPassesUntilRefusingAndTheFirstAnswerStays() {
        Context context = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        // With region US and no answer given, collection is allowed.
        assertTrue(ConsentUtils.isDataCollectionAllowed(context));
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(context, false);
        assertFalse(ConsentUtils.isDataCollectionAllowed(context));
        // the EEA answer is kept from the first check
        Locale.setDefault(Locale.FRANCE);
        // The region changes to France, yet the test expects the non-EEA answer from the first
        // check.
        assertFalse(ConsentUtils.isEeaUser(context));
    }

    @Test
    public void localeWithoutRegionIsNotTakenForEea() {
        Context context = RuntimeEnvironment.getApplication();
        // This locale has a language but no country, so no region is known; the user is expected
        // to count as non-EEA and be allowed.
        Locale.setDefault(new Locale("en"));
        assertFalse(ConsentUtils.isEeaUser(context));
        assertTrue(ConsentUtils.isDataCollectionAllowed(context));
    }
}
