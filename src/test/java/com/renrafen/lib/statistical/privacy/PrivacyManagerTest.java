/*
 * Checks that the default locale sets the privacy level and, with it, whether ConsentUtils allows
 * data collection. Under the German locale collection starts refused until the user agrees; under
 * the US locale it starts allowed until the user refuses. It also opens the policy and terms
 * dialogs on an activity and compares their messages with the library's strings. tearDown restores
 * the locale, since Locale.setDefault affects the whole JVM.
 */
package com.renrafen.lib.statistical.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.lanbelor.ads.utils.consent.ConsentUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// A plain Application: the app's own start (App.onCreate) would start the ad library first.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void anEeaUserNeedsAnAgreementForDataCollection() {
        // Germany is in the EEA, so the level is LEVEL_EEA.
        Locale.setDefault(Locale.GERMANY);
        assertEquals(PrivacyManager.LEVEL_EEA, PrivacyManager.getInstance().getPrivacyLevel(app));
        assertFalse(ConsentUtils.isDataCollectionAllowed(app));

        // The choice made through PrivacyManager is what ConsentUtils reports on the next line.
        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, true);
        assertTrue(ConsentUtils.isDataCollectionAllowed(app));
    }

    @Test
    public void otherUsersAreAllowedUntilTheyRefuse() {
        Locale.setDefault(Locale.US);
        assertEquals(PrivacyManager.LEVEL_DEFAULT, PrivacyManager.getInstance().getPrivacyLevel(app));
        assertTrue(ConsentUtils.isDataCollectionAllowed(app));

        PrivacyManager.getInstance().setUserAgreeAuthorizeDataCollection(app, false);
        // Refusing is recorded as a refusal and turns collection off for the ad library too.
        assertTrue(PrivacyManager.getInstance().isUserRefusedAuthorizeDataCollection(app));
        assertFalse(ConsentUtils.isDataCollectionAllowed(app));
    }

    @Test
    public void policyAndTermsDialogsShowTheirTexts() {
        // setup() drives the activity to resumed, so dialogs can be shown on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger shown = new AtomicInteger();

        PrivacyManager.getInstance().showDescOfPrivacyDialog(activity, shown::incrementAndGet);
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(policy.isShowing());
        assertEquals(app.getString(com.renrafen.lib.statistical.R.string._inner_privacy_policy),
                shadowOf(policy).getMessage().toString());

        // A null callback is accepted here; the count below comes from the policy dialog's
        // callback alone.
        PrivacyManager.getInstance().showDescOfTermsDialog(activity, null);
        assertEquals(app.getString(com.renrafen.lib.statistical.R.string._inner_terms_of_use),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // 1 shows that the policy dialog's callback ran exactly once by this point.
        assertEquals(1, shown.get());
    }
}
