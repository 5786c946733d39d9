package com.lanbelor.ads.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lanbelor.ads.AdTestSetup;
import com.lanbelor.ads.stub.AdConfigServerStub;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 30 s after it is created the provider compares "_lib_app_identifier" with the md5 of the
 * package: only a mismatch is reported to the log host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkContentProviderTest {

    @AfterClass
    public static void forgetConfig() throws Exception {
        AdTestSetup.forgetConfig();
    }

    private static List<String> identifierReports(AdConfigServerStub server) {
        List<String> found = new ArrayList<>();
        synchronized (server.requests) { // the server thread adds while this reads
            for (String request : server.requests) {
                if (request.startsWith("/adslog.php") && request.contains("_eventName=_ad_identifier")) {
                    found.add(request.replaceAll(".*identifier=([^&]*).*", "$1"));
                }
            }
        }
        return found;
    }

    /** Sets the meta value and lets 30 s pass; waits for a report if one is due. */
    private static void identifierAfterThirtySeconds(AdConfigServerStub server, String identifier, int reports)
            throws InterruptedException {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.applicationInfo.metaData.putString("_lib_app_identifier", identifier);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && identifierReports(server).size() < reports) {
            Thread.sleep(50);
        }
    }

    @Test
    public void onlyAnIdentifierOtherThanTheMd5OfThePackageIsReported() throws Exception {
        AdConfigServerStub server = AdConfigServerStub.shared();
        AdTestSetup.useServer(server);
        Robolectric.setupContentProvider(SdkContentProvider.class);
        identifierAfterThirtySeconds(server, "0123456789abcdef0123456789abcdef", 1);
        assertEquals("[0123456789abcdef0123456789abcdef]", identifierReports(server).toString());
        // the md5 of the package (the manifest's value) is not reported; the next mismatch is
        Robolectric.setupContentProvider(SdkContentProvider.class);
        identifierAfterThirtySeconds(server, "91ab31e37bc5d40f34f7a9952e5f91a4", 1);
        Robolectric.setupContentProvider(SdkContentProvider.class);
        identifierAfterThirtySeconds(server, "fedcba9876543210fedcba9876543210", 2);
        assertEquals("[0123456789abcdef0123456789abcdef, fedcba9876543210fedcba9876543210]",
                identifierReports(server).toString());
    }
}
