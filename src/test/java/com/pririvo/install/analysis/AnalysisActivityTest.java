/*
 * Robolectric tests of the install analysis screen. A package is installed in the shadow package
 * manager and AnalysisActivity is opened with its PackageInfo. The confirm button starts the scan,
 * and after the looper is advanced past the scan's timeout, the started result screen carries an
 * AnalysisAppBean. The tests read from that bean how the requested permissions were split into
 * sensitive and normal ones.
 */
package com.pririvo.install.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.pririvo.R;
import com.pririvo.install.bean.AnalysisAppBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnalysisActivityTest {

    /** Analyze on a newly installed app: after the scan the result screen lists its sensitive permissions apart from the normal ones. */
    @Test
    public void analysisOpensResultWithSensitivePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.fresh";
        info.versionName = "1.2";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The source paths point at this test app's own package file, so code that reads the APK
        // finds a real file.
        info.applicationInfo.sourceDir = app.getPackageCodePath();
        info.applicationInfo.publicSourceDir = app.getPackageCodePath();
        // Two sensitive permissions and one normal one, so the bean is expected to list 2
        // permissions and count 1.
        info.requestedPermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET};
        Intent result = analyse(app, info);
        assertEquals(AnalysisResultActivity.class.getName(), result.getComponent().getClassName());
        AnalysisAppBean bean = result.getParcelableExtra("extra_data");
        assertEquals("com.example.fresh", bean.getSenstiveApp().getPackageName());
        assertEquals(2, bean.getSenstiveApp().getPermissions().size());
        // getPermissionCount reflects the one normal permission, INTERNET, not the total of three.
        assertEquals(1, bean.getSenstiveApp().getPermissionCount());
    }

    /** An app with no sensitive permission still shows how many normal ones it asks for. */
    @Test
    public void analysisCountsNormalPermissionsWhenNoneIsSensitive() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.plain";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = app.getPackageCodePath();
        // Both permissions are normal ones, so the expected count is 2.
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.VIBRATE};
        AnalysisAppBean bean = analyse(app, info).getParcelableExtra("extra_data");
        assertEquals(2, bean.getSenstiveApp().getPermissionCount());
    }

    /** Installs the app, taps confirm, lets the scan and its timeout pass; the page it opens. */
    private static Intent analyse(Application app, PackageInfo info) {
        shadowOf(app.getPackageManager()).installPackage(info);
        // An external storage directory is added before the screen is built, because the scan
        // starts as soon as confirm is pressed.
        ShadowEnvironment.addExternalDir("sdcard");

        AnalysisActivity activity = Robolectric.buildActivity(AnalysisActivity.class,
                new Intent(app, AnalysisActivity.class).putExtra("install_pkg_info", info)).setup().get();
        activity.findViewById(R.id.confirm).performClick();
        // Sixteen seconds of looper time cover the scan and its timeout. With a shorter wait the
        // result screen may not have started yet, and getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Only the next started activity is returned, so the result screen has to be the first
        // activity started after setup.
        return shadowOf(app).getNextStartedActivity();
    }
}
