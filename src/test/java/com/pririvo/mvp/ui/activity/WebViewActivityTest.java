/*
 * Checks WebViewActivity.launch end to end. A bare host activity calls it, and the recorded intent
 * builds the web view screen, which must show the given title string and load the given address.
 */
package com.pririvo.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.pririvo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void launchLoadsTheUrlUnderTheGivenTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity is enough as the caller because the test only reads the intent
        // Robolectric records from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.launch(caller, "http://127.0.0.1/help.html", R.string.setting_user_manual);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.setting_user_manual), a.getTitle().toString());
        WebView web = a.findViewById(R.id.webView);
        // The shadow WebView records the last URL it was asked to load instead of fetching it.
        assertEquals("http://127.0.0.1/help.html", shadowOf(web).getLastLoadedUrl());
    }
}
