/*
 * Opens the white-list guide through its start helper, taps the don't-show-again text, and checks
 * that the preference now forbids the guide and the activity is finishing.
 */
package com.pririvo.mvp.ui.hiboard.whitelist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pririvo.R;
import com.pririvo.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhiteListGuideActivityTest {

    @Test
    public void dontShowAgainIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        WhiteListGuideActivity.start(app);
        // start was given the application context, so the started intent is read from the
        // application shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WhiteListGuideActivity a = Robolectric.buildActivity(WhiteListGuideActivity.class, intent).setup().get();

        a.findViewById(R.id.tv_dont_show_again).performClick();

        assertFalse(AppPreferences.canShowWhitelistGuide(app));
        assertTrue(a.isFinishing());
    }
}
