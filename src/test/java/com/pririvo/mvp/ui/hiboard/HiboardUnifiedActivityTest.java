/*
 * Drives HiboardUnifiedActivity through its scan, its app list and its close run, with installed
 * packages and the usage-access mode set through Robolectric shadows. The tests check which
 * fragment ends up in the container, the result type it gets, which packages were closed and in
 * what order. KillRecorder replaces killBackgroundProcesses so that closes are only recorded;
 * HiboardResultActivitiesTest uses it as well. Activities built through start are remembered so
 * tearDown can unregister any still on the default EventBus, which lives on across tests.
 */
package com.pririvo.mvp.ui.hiboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pririvo.R;
import com.pririvo.event.ValueEvent;
import com.pririvo.mvp.model.scan.ListCard;
import com.pririvo.mvp.ui.activity.finish.ResultFragment;
import com.pririvo.mvp.ui.fragment.ScanResultFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiboardUnifiedActivityTest.KillRecorder.class)
public class HiboardUnifiedActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel makes each app's label equal its package name, which lets the list
        // rows be matched to packages by their shown name.
        info.applicationInfo.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void usageAccess(int mode) {
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats app op for this app's uid: MODE_ALLOWED grants usage access and
        // MODE_IGNORED denies it.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    // As the callers do: HiboardUnifiedActivity.launch(ctx, type, true, comeFrom, now).
    private HiboardUnifiedActivity launch(String type, String comeFrom) {
        // launch only asks the application to start the screen; the intent it built is taken back
        // from the application shadow and used to build the activity.
        HiboardUnifiedActivity.launch(app, type, true, comeFrom, System.currentTimeMillis());
        return start(shadowOf(app).getNextStartedActivity());
    }

    private HiboardUnifiedActivity start(Intent intent) {
        HiboardUnifiedActivity a = Robolectric.buildActivity(HiboardUnifiedActivity.class, intent).setup().get();
        // Remembered so that tearDown can unregister it from EventBus.
        started.add(a);
        return a;
    }

    // The scan and the Lottie loading run on their own threads; the main looper is stepped meanwhile.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds, each advancing the main looper's clock 100 ms and sleeping 5 ms of
        // real time, so about 60 s of fake time before the assert below fails.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Fragment shown(HiboardUnifiedActivity a) {
        // The flow shows each of its steps in fl_fragment_container, so the fragment there tells
        // which step is on screen.
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    /** Records the packages the close run kills, in order. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static and shared by every test that runs with this shadow; both test classes clear it
         * after each test.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // Nothing is killed; the package is only appended, so both order and duplicates are
            // kept for the assertions.
            killed.add(packageName);
        }
    }

    private final List<HiboardUnifiedActivity> started = new ArrayList<>();

    @After
    public void tearDown() {
        KillRecorder.killed.clear();
        for (HiboardUnifiedActivity a : started) {
            // Only activities still registered are unregistered, so a subscriber left by one test
            // cannot receive the next test's events.
            if (EventBus.getDefault().isRegistered(a)) {
                EventBus.getDefault().unregister(a);
            }
        }
    }

    @Test
    public void boostListsAppsWhitelistLastAndClosesTheCheckedOnesThenShowsBoostResult() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        for (int i = 0; i < 10; i++) {
            install("com.test.app" + i);
        }
        install("com.facebook.katana");
        install("com.instagram.android");

        HiboardUnifiedActivity a = launch("phone_boost", "result");
        await(() -> shown(a) instanceof ScanResultFragment);
        ScanResultFragment list = (ScanResultFragment) shown(a);

        RecyclerView rv = a.findViewById(R.id.rv_apps);
        // Twelve installed apps give twelve rows: the ten test apps and the two kept packages.
        assertEquals(12, rv.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            // Rows are bound by hand into fresh holders, so every position is checked whatever the
            // RecyclerView has laid out.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            String name = ((TextView) h.itemView.findViewById(R.id.tv_item_app_name)).getText().toString();
            boolean kept = name.equals("com.facebook.katana") || name.equals("com.instagram.android");
            // The two kept packages must sit at positions 10 and 11, after the ten others, and be
            // the only unchecked rows.
            assertEquals(name, i >= 10, kept);
            assertEquals(name, !kept, ((CheckBox) h.itemView.findViewById(R.id.checkbox_item_app_scan_result)).isChecked());
        }
        // The checked cards' descriptions hold their package names and are kept in list order, to
        // compare with the order of kills.
        List<String> checked = new ArrayList<>();
        for (ListCard c : list.getCheckedItems()) {
            checked.add(c.getDescription());
        }

        a.findViewById(R.id.btn_extend_battery_life).performClick();
        await(() -> shown(a) instanceof ResultFragment);
        List<String> killed = KillRecorder.killed;

        // The close run must kill exactly the checked apps, one by one in list order.
        assertEquals(checked, killed);
        assertEquals(10, killed.size());
        assertFalse(killed.contains("com.facebook.katana"));
        // The phone_boost flow's result fragment gets type 1.
        assertEquals(1, shown(a).getArguments().getInt("type"));
        assertEquals(a.getString(R.string.custom_screen_boost),
                ((TextView) a.findViewById(R.id.tv_titlebar)).getText().toString());
    }

    public static class ValueEvents {
        /**
         * Each ValueEvent's value is appended in the order the events arrive.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(ValueEvent event) {
            types.add(event.getValue());
        }
    }

    @Test
    public void withoutUsageAccessFromHomeUpTo30RandomAppsAreClosedAndHomeGetsTheType() throws Exception {
        usageAccess(AppOpsManager.MODE_IGNORED);
        for (int i = 0; i < 35; i++) {
            install("com.test.app" + i);
        }
        ValueEvents events = new ValueEvents();
        EventBus.getDefault().register(events);
        try {
            HiboardUnifiedActivity a = launch("cpu_cooler", "home");
            // A home start with usage access denied shows no list and no result: the activity
            // finishes, so finishing is the signal that the run is over.
            await(a::isFinishing);
            List<String> killed = KillRecorder.killed;
            // 35 installed apps but exactly 30 kills, with no package closed twice.
            assertEquals(30, killed.size());
            assertEquals(30, new HashSet<>(killed).size());
            // Exactly one ValueEvent reaches subscribers, with value 4, the same type the
            // cpu_cooler result fragment gets in the next test.
            assertEquals(Collections.singletonList(4), events.types);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void deepLinkListsAppsEvenWithoutUsageAccessAndEachFlowEndsOnItsResultType() throws Exception {
        usageAccess(AppOpsManager.MODE_IGNORED);
        // no app to close: the scan goes straight to the finish and the result
        HiboardUnifiedActivity cpu = launch("cpu_cooler", "result");
        await(() -> shown(cpu) instanceof ResultFragment);
        // The cpu_cooler result type is 4, even when no app was closed.
        assertEquals(4, shown(cpu).getArguments().getInt("type"));

        for (int i = 0; i < 3; i++) {
            install("com.test.app" + i);
        }
        // as DeepLinkHandler builds it
        HiboardUnifiedActivity saver = start(new Intent(app, HiboardUnifiedActivity.class)
                .putExtra("come_from", "deeplink").putExtra("FROM", "battery_saver")
                .putExtra("come_start_time", System.currentTimeMillis()));
        // Unlike the home start, the deep-link start shows the app list even with usage access
        // denied.
        await(() -> shown(saver) instanceof ScanResultFragment);
        saver.findViewById(R.id.btn_extend_battery_life).performClick();
        await(() -> shown(saver) instanceof ResultFragment);
        // All three installed apps are checked by default and closed; the battery_saver result
        // type is 2.
        assertEquals(3, KillRecorder.killed.size());
        assertEquals(2, shown(saver).getArguments().getInt("type"));
    }
}
