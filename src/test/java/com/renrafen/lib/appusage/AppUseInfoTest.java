package com.renrafen.lib.appusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.renrafen.lib.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUseInfoTest {

    @Test
    public void countsOpensAndTellsAnUpdateFromAFreshInstall() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        AppUseInfo info = AppUseInfo.getInstance();
        int opens = info.getOpenCount();
        info.addOpenCount();
        info.addOpenCount();
        assertEquals(opens + 2, info.getOpenCount());

        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pkg.firstInstallTime = 1000;
        pkg.lastUpdateTime = 1000;
        assertFalse(info.hasUpdate(app));
        assertEquals(1000, info.getInstallTime());
        pkg.lastUpdateTime = 5000;
        assertTrue(info.hasUpdate(app));
    }
}
