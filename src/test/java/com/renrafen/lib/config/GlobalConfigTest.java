package com.renrafen.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.renrafen.lib.config.domain.TopSmartDomainConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    @After
    public void tearDown() {
        System.clearProperty("renrafen.domain.1");
    }

    @Test
    public void appStartSetsContextAndHostsAndASettingPointsASlotAtThisMachine() {
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        GlobalConfig.getInstance().setDomainConfig(new TopSmartDomainConfig());

        assertSame(app, GlobalConfig.getInstance().getGlobalContext());
        DomainConfig domains = GlobalConfig.getInstance().getDomainConfig();
        assertEquals("https://log-mediation.host.example", domains.b(1));
        assertNull(domains.b(5));

        System.setProperty("renrafen.domain.1", "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080", domains.b(1));
        assertEquals("https://api-mediation.host.example", domains.b(0));
    }
}
