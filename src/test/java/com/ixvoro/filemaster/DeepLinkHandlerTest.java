/*
 * Checks how DeepLinkHandler turns one incoming intent into the intent of a screen to open,
 * without starting anything. Each case builds a fresh handler around a stub HostView, passes the
 * intent to handleDeepLink and then reads buildIntent. A null result means nothing opens. The
 * first test covers view links routed by their path, and the second covers app-link extras, which
 * take precedence over the intent's own data.
 */
package com.ixvoro.filemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvoro.filemaster.host.DeepLinkCallback;
import com.ixvoro.filemaster.host.HostView;
import com.pririvo.mvp.ui.hiboard.HiboardUnifiedActivity;
import com.pririvo.mvp.ui.hiboard.antivirus.SimpleCloudScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    /**
     * A new handler for each call, so no case sees state left by another. The link goes to
     * handleDeepLink before buildIntent is asked for the result.
     */
    private static Intent route(Intent incoming) {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The stub drops redirect callbacks and animation progress, so the only thing checked is
        // what buildIntent returns.
        DeepLinkHandler handler = new DeepLinkHandler(new HostView() {
            public Activity getContext() { return activity; }
            public void setIntentRedirect(DeepLinkCallback callback) { }
            public void onStartAnimProgress(int progress, int index) { }
        });
        handler.handleDeepLink(incoming);
        return handler.buildIntent();
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** Each function name maps to its screen; unknown names, paths, hosts and schemes open nothing. */
    @Test
    public void functionNamesMapToScreens() {
        // security opens its screen directly, shown by the component's class name.
        assertEquals(SimpleCloudScanActivity.class.getName(), route(link("deeplink://authority/security")).getComponent().getClassName());
        // The FROM extra tells the functions apart: saver gives battery_saver and cooler gives
        // cpu_cooler. Both assertions route the link again from scratch.
        assertEquals("battery_saver", route(link("deeplink://authority/saver")).getStringExtra("FROM"));
        assertEquals("cpu_cooler", route(link("deeplink://authority/cooler")).getStringExtra("FROM"));
        assertEquals(HiboardUnifiedActivity.class.getName(), route(link("deeplink://authority/cooler")).getComponent().getClassName());
        // An extra segment after clean gives null, so the path must match as a whole.
        assertNull(route(link("deeplink://authority/clean/x")));
        assertNull(route(link("deeplink://authority/unknown")));
        assertNull(route(link("deeplink://other/clean")));
        assertNull(route(link("https://authority/clean")));
    }

    /** App-link data wins over the intent's own link; only analysis://authority with a function counts. */
    @Test
    public void appLinkDataRules() {
        Bundle otherScheme = new Bundle();
        otherScheme.putString("target_url", "https://authority?function=clean");
        // On its own the boost link would open a screen. The app-link target with an https scheme
        // overrides it, and nothing opens.
        assertNull(route(link("deeplink://authority/boost").putExtra("al_applink_data", otherScheme)));

        Bundle noFunction = new Bundle();
        noFunction.putString("target_url", "analysis://authority?campaign=c1");
        // The scheme and host are right, but there is no function parameter, so nothing opens even
        // though another parameter is present.
        assertNull(route(new Intent().putExtra("al_applink_data", noFunction)));
    }
}
