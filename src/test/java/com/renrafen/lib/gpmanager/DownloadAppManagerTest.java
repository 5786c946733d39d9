package com.renrafen.lib.gpmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanbelor.ads.utils.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppManagerTest {

    @Test
    public void aMarketAdLinkOpensTheStorePageWithTheReferrer() {
        Application app = RuntimeEnvironment.getApplication();
        AdUtils.openClickUrl(app, "market://details?id=com.example.game", "c1");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.game&referrer=c1", intent.getDataString());
    }
}
