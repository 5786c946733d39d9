package com.pririvo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The README's start command, not a test (surefire's name patterns leave it out; it runs only when
 * named with -Dtest=AppStart): starts the app as a phone would, the Application from the manifest
 * and then the launcher intent (or -Dstart.activity=class), follows the taps of -Dstart.taps (view
 * id names and "back", comma-separated) into the screens they open, lets the main looper run
 * -Dstart.wait seconds after each step (a screen that finishes shows the one under it), then
 * prints the texts the screen shows and writes a PNG of it to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.AppSizes.class)
public class AppStart {

    /** The phone's storage stats of an app's uid: the bytes of its APK, its data and its cache. */
    @Implements(StorageStatsManager.class)
    public static class AppSizes extends ShadowStorageStatsManager {
        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) throws NameNotFoundException {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            StorageStats stats = new StorageStats();
            for (String name : pm.getPackagesForUid(uid)) {
                ApplicationInfo info = pm.getApplicationInfo(name, 0);
                stats.codeBytes += bytes(new File(String.valueOf(info.sourceDir)));
                stats.dataBytes += bytes(new File(String.valueOf(info.dataDir)));
                stats.cacheBytes += bytes(new File(info.dataDir, "cache"));
            }
            return stats;
        }

        private static long bytes(File file) {
            long sum = file.length();
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                sum += bytes(children[i]);
            }
            return sum;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Duration wait = Duration.ofSeconds(Long.getLong("start.wait", 10));

    @Test
    public void start() throws Exception {
        // a phone has shared storage
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getPath());
        // and a 64 GB data partition, 25 GB of it free (4 KB blocks)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 6_400 << 10, 6_400 << 10);
        // animations on, frames as the clock goes (see run): by default each frame an animation
        // asks for moves the clock on and comes at once, so an endless one keeps the looper busy
        ShadowChoreographer.setPaused(true);
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = open(intent);
        // the screens under the one on top, newest first, stopped as a phone stops them: one that
        // finishes brings back the one under it
        Deque<Activity> under = new ArrayDeque<>();
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else {
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                View dialogView = ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                        ? null : ShadowDialog.getLatestDialog().findViewById(id);
                (dialogView != null ? dialogView : activity.findViewById(id)).performClick();
            }
            run(wait);
            Intent next = newestStart();
            if (next != null && next.getComponent() != null) {
                if (!activity.isFinishing()) {
                    under.push(activity);
                    controllers.get(activity).pause().stop();
                }
                activity = open(next);
            }
            if (activity.isFinishing() && !under.isEmpty()) {
                do {
                    activity = under.pop();
                } while (activity.isFinishing() && !under.isEmpty());
                controllers.get(activity).restart().resume();
                run(wait);
            }
        }
        System.out.println("== " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /** Starts the activity the intent names and runs the looper; a trampoline leads to its target. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        run(wait);
        Intent next = newestStart();
        return next != null && next.getComponent() != null && activity.isFinishing() ? open(next) : activity;
    }

    /**
     * Runs the main looper for the given time a frame (16 ms) at a time, as a phone's screen does;
     * the app's background tasks (AsyncTask's threads) get up to that time in real time to finish.
     */
    private static void run(Duration time) throws InterruptedException {
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + time.toMillis();
        for (long ms = 0; ms < time.toMillis(); ms += 16) {
            while (background.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The screen on top: the newest start; older ones of the same step lie under it. */
    private Intent newestStart() {
        Intent next = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        return next;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
