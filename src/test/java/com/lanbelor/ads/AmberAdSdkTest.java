package com.lanbelor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lanbelor.ads.controller.AdController;
import com.lanbelor.ads.core.config.BaseAdConfig;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.remote.AdConfigManager;
import com.lanbelor.ads.request.BaseAdLoader;
import com.lanbelor.ads.stub.AdConfigServerStub;
import com.renrafen.lib.config.DomainConfig;
import com.renrafen.lib.config.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AmberAdSdkTest {

    private AdConfigServerStub server;

    static class TestCreator extends AdInitializer {
        int starts;

        @Override
        public int getPlatformId() {
            return 50099;
        }

        @Override
        public String getPlatformName() {
            return "test";
        }

        @Override
        public int getAdTypeId() {
            return 3;
        }

        @Override
        protected void startSdk(Context context, String appId) {
            starts++;
            onInitSuccess();
        }

        @Override
        protected AdController createLoader(BaseAdLoader adManager, BaseAdConfig config) {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new AdConfigServerStub();
        Application app = RuntimeEnvironment.getApplication();
        GlobalConfig.getInstance().setGlobalContext(app);
        DomainConfig domains = new DomainConfig("test");
        domains.addDomain(0, server.url(), "");
        domains.addDomain(1, server.url(), "");
        domains.addDomain(2, server.url(), "");
        GlobalConfig.getInstance().setDomainConfig(domains);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Map<String, ControllerData> awaitConfig(String unitId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Map<String, ControllerData> map = AdConfigManager.getInstance().getControllerDataMap();
            if (map != null && map.containsKey(unitId)) {
                return map;
            }
            Thread.sleep(50);
        }
        return AdConfigManager.getInstance().getControllerDataMap();
    }

    @Test
    public void initSdkStartsPlatformsAndFetchesTheAppConfigOnce() throws Exception {
        server.addUnit("1001", "unit_a", 50010, "p1", null);
        TestCreator creator = new TestCreator();

        AmberAdSdk.getInstance().initSDK(
                new AmberAdSdk.InitialConfig.InitialConfigBuilder("1001", false)
                        .addAdPlatformCreator(creator).build());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AmberAdSdkImpl.getInnerInstance().hasInit());
        assertEquals(1, creator.starts);
        Map<String, ControllerData> map = awaitConfig("unit_a");
        ControllerData data = map.get("unit_a");
        assertNotNull(data);
        assertEquals(50010, data.getAdList().get(0).getPlatform());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/Api/getConfigList/") && r.contains("app_id=1001")));

        // within the 3 hours the saved config answers; no second fetch
        long fetches = server.requests.stream().filter(r -> r.startsWith("/Api/getConfigList/")).count();
        AdConfigManager.getInstance().loadAdConfig("1001");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fetches, server.requests.stream().filter(r -> r.startsWith("/Api/getConfigList/")).count());
    }
}
