/*
 * Drives the permissions library end to end under Robolectric. PermissionManager hands out
 * PermissionRequest2 builders, and register() checks the permissions and then prompts, shows
 * dialogs or opens Settings. Answers come back through the activity's onRequestPermissionsResult
 * or through an activity result, and Recorder logs each callback as one string so that a whole
 * sequence can be compared. setUp installs the PermissionRegistrar configurator before any manager
 * is built. Work the library posts to the main looper runs only when idle() is called. App-op
 * modes set on the shadow AppOpsManager stand for what the user switches in Settings.
 */
package arch.talent.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import arch.talent.permissions.impl.RationaleDialogHandler;

import com.pririvo.R;
import com.pririvo.permission.PermissionRegistrar;
import com.pririvo.permission.StoragePermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Application app;
    private FragmentActivity activity;
    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty event log.
     */
    private final Recorder callback = new Recorder();

    /**
     * Each callback adds one string to events, in call order, so the tests assert the whole
     * sequence, for example "checked 0 [android.permission.CAMERA] true".
     */
    static class Recorder extends PermissionCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPermissionsChecked(int requestCode, @NonNull List<String> permissions, boolean all) {
            events.add("checked " + requestCode + " " + permissions + " " + all);
        }

        /**
         * The TreeSet sorts the denied list, which puts READ_EXTERNAL_STORAGE before
         * WRITE_EXTERNAL_STORAGE in the expected strings; the blocked list is logged as given.
         */
        @Override
        public void onPermissionsResult(int requestCode, @NonNull List<String> denied, @NonNull List<String> blocked) {
            // The system may answer in another order.
            events.add("result " + requestCode + " " + new TreeSet<>(denied) + " " + blocked);
        }

        @Override
        public void onFailure(int resultCode) {
            // The tests expect "failure 1" once every permission ends granted and "failure 2" once
            // a denial is final.
            events.add("failure " + resultCode);
        }
    }

    @Before
    public void setUp() {
        // What App.onCreate registers; read when the manager is first built.
        PermissionManager.setConfigurator(new PermissionRegistrar());
        app = RuntimeEnvironment.getApplication();
        // Environment.isExternalStorageManager reads the first external volume.
        ShadowEnvironment.addExternalDir("sdcard");
        // setup() takes the activity through create, start and resume, so it can show prompts and
        // dialogs.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so far; steps that post work need this before
        // their results can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** StartActivity's request: storage, no rationale pass, flags 0. */
    private void startActivityRequest(int retries) {
        // Asks for WRITE and READ together. With retries n, a denial is asked again n times before
        // the failure is reported, as deniedPromptIsAskedAgainUntilRetriesRunOut shows with n = 1.
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(activity);
        builder.setPermissions(WRITE, READ);
        builder.setRetries(retries);
        builder.setNoFinish(false);
        builder.setRequestCode(0);
        builder.setRationaleMessages("title", "ok", "cancel", "why", 0);
        builder.setSettingsMessages("title", "ok", "cancel", "settings", 0);
        builder.setFlagsExact(0);
        builder.setCallback(callback);
        // register() may post the prompt rather than show it at once, so the looper is idled
        // afterwards.
        builder.build().register();
        idle();
    }

    private void answerPrompt(int result) {
        // Answers every permission of the latest prompt with the same result, through the
        // activity's own callback, which is the path the library sees for a system answer; it
        // throws if no prompt was recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** What the user switches on or off in Settings. */
    private void allowOp(String op, boolean allowed) {
        // Sets the mode for this app's uid and package only; MODE_ERRORED stands for the switch
        // turned off.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, app.getApplicationInfo().uid, app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** The rationale comes from the app's handler (App.onCreate), else the library default. */
    private static void clickPositive() {
        // An AlertDialog exists when the app's handler built the rationale; otherwise the latest
        // plain dialog, found by its positiveButton id, is the library's own.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.pririvo.R.id.positiveButton).performClick();
        }
        idle();
    }

    @Test
    public void grantedCameraReachesCallbackAtOnce() {
        // The permission is granted before register(), so no prompt may appear and
        // getLastRequestedPermission stays null.
        shadowOf(app).grantPermissions(CAMERA);
        // FlashlightActivity's request
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(activity);
        builder.setPermissions(CAMERA);
        builder.setRequestCode(1);
        builder.setRetries(0);
        builder.setDeprecatedFlag(false);
        builder.setNoFinish(false);
        builder.allowAnyContext();
        builder.setFinishAction(() -> { });
        builder.setRejectSilently(true);
        builder.setRationaleBundle(RationaleDialogHandler.buildSimpleBundle(null, "torch"));
        builder.setCallback(callback);
        builder.build().register();

        // No idle() is run here, so both events must come out during register() itself: the check
        // reports every permission granted and then failure 1.
        assertEquals(Arrays.asList("checked 0 [" + CAMERA + "] true", "failure 1"), callback.events);
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedStorageReportsDeniedCode() {
        // With the rationale flag set, a denial counts as ordinary denied rather than blocked; the
        // blocked test leaves it unset.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        startActivityRequest(0);

        answerPrompt(PackageManager.PERMISSION_DENIED);

        // With retries 0, the single denial is reported once with both permissions denied and none
        // blocked, and then failure 2.
        assertEquals(Arrays.asList("result 0 [" + READ + ", " + WRITE + "] []", "failure 2"), callback.events);
    }

    @Test
    public void allFilesRequestGoesToSettingsHook() {
        // Registering a ResolveInfo makes the all-files Settings intent resolvable, and the app op
        // starts off, so access is not yet granted.
        Intent allFiles = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + app.getPackageName()));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(allFiles, new ResolveInfo());
        allowOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, false);

        StoragePermissionUtils.showPermissionRequest(activity, R.string.storage_permission_tip_des, null, callback);
        idle();
        // Confirming the rationale makes the library start the all-files Settings page for a
        // result.
        clickPositive();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, started.intent.getAction());

        // The op is switched on before the result comes back, so the recheck after the result
        // finds access granted.
        allowOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, true);
        shadowOf(activity).receiveResult(started.intent, 0, null);
        idle();

        // The check reports the all-files Settings action name as the permission, and there is no
        // prompt or result event.
        assertEquals(Arrays.asList(
                "checked 0 [" + Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION + "] true",
                "failure 1"), callback.events);
    }

    @Test
    public void nonActivityContextRunsInHolderActivity() {
        // The builder gets the Application rather than an Activity, so the request runs in a
        // PermissionHolderActivity.
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(app);
        builder.setPermissions(CAMERA);
        builder.setRequestCode(0);
        builder.setCallback(callback);
        builder.build().register();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionHolderActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required by Android to start an activity from a non-Activity
        // context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The holder is built from the started intent, from which it takes the request it must
        // prompt for.
        PermissionHolderActivity holder = Robolectric.buildActivity(PermissionHolderActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(holder).getLastRequestedPermission();
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(prompt.requestedPermissions));
        // The grant is made before the answer is delivered, so the check that follows the answer
        // finds CAMERA granted.
        shadowOf(app).grantPermissions(CAMERA);
        holder.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(Arrays.asList("checked 0 [" + CAMERA + "] true", "failure 1"), callback.events);
        // The holder must finish itself once the callback has had its answer.
        assertTrue(holder.isFinishing());
    }

    @Test
    public void deniedPromptIsAskedAgainUntilRetriesRunOut() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        // With retries 1 there are two prompts: the first denial reports result 0 and asks again,
        // the second reports result 1 and then failure 2, so the first number in the result events
        // counts the attempts.
        startActivityRequest(1);

        answerPrompt(PackageManager.PERMISSION_DENIED);
        answerPrompt(PackageManager.PERMISSION_DENIED);

        assertEquals(Arrays.asList(
                "result 0 [" + READ + ", " + WRITE + "] []",
                "result 1 [" + READ + ", " + WRITE + "] []",
                "failure 2"), callback.events);
    }

    @Test
    public void blockedPermissionOffersSettingsPageThenRechecks() {
        PermissionRequest2.Builder builder = PermissionManager.getInstance().newRequestBuilder(activity);
        builder.setPermissions(CAMERA);
        builder.setRequestCode(0);
        builder.setSettingsMessages("title", "ok", "cancel", "settings", 0);
        builder.addFlags(16);
        builder.setCallback(callback);
        builder.build().register();
        // The rationale flag is not set for CAMERA, so a denial is taken as blocked (don't ask
        // again).
        idle();

        // Denied and not to be asked again: blocked.
        answerPrompt(PackageManager.PERMISSION_DENIED);
        // Confirming the settings dialog starts the app's details page in Settings for a result.
        clickPositive();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // Granting while on the Settings page and then returning the result makes the library
        // check again.
        shadowOf(app).grantPermissions(CAMERA);
        shadowOf(activity).receiveResult(started.intent, 0, null);
        idle();

        // The blocked answer lists CAMERA under blocked with nothing denied; after returning from
        // Settings, the check succeeds and failure 1 follows.
        assertEquals(Arrays.asList(
                "result 0 [] [" + CAMERA + "]",
                "checked 0 [" + CAMERA + "] true",
                "failure 1"), callback.events);
    }

    @Test
    public void highestPriorityMatchingPolicyDecides() {
        String allFiles = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION;
        // StoragePermissionChecker (70) over the system check, which never grants this name.
        allowOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, true);
        // hasPermissions follows the MANAGE_EXTERNAL_STORAGE app op for the all-files name, in
        // both directions.
        assertTrue(PermissionManager.hasPermissions(app, allFiles));
        allowOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, false);
        assertFalse(PermissionManager.hasPermissions(app, allFiles));

        allowOp(AppOpsManager.OPSTR_WRITE_SETTINGS, true);
        // WRITE_SETTINGS likewise follows its own app op rather than the runtime check.
        assertTrue(PermissionManager.hasPermissions(app, Manifest.permission.WRITE_SETTINGS));
        allowOp(AppOpsManager.OPSTR_WRITE_SETTINGS, false);
        assertFalse(PermissionManager.hasPermissions(app, Manifest.permission.WRITE_SETTINGS));

        ShadowSettings.setCanDrawOverlays(true);
        // SYSTEM_ALERT_WINDOW is answered from the overlay setting.
        assertTrue(PermissionManager.hasPermissions(app, Manifest.permission.SYSTEM_ALERT_WINDOW));

        // No policy for the name: the runtime check.
        assertFalse(PermissionManager.hasPermissions(app, CAMERA));
        // CAMERA has no policy, so only a real runtime grant changes the answer.
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(PermissionManager.hasPermissions(app, CAMERA));
    }
}
