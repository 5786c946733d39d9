/*
 * Runs queued permission requests one at a time for an attached activity host. enqueue and attach
 * both call tryProcessNext, which starts the next request only while attached and idle;
 * prepareRequest copies the request's target, callback and UI listener into fields that every
 * later step reads. A request goes either straight to the subclass's requestPermissions or first
 * through rationale UI or a hook. Results come back through handlePermissionsResult,
 * handleActivityResult and the RequestStateListener and ResultCallback methods. finishRequest
 * reports the code, resets the shared fields and moves on to the next request.
 */
package arch.talent.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import arch.talent.permissions.impl.launcher.ActivityLauncher;
import arch.talent.permissions.impl.policies.RationaleHelper;
import arch.talent.permissions.request.PermissionRequestQueue;
import arch.talent.permissions.request2.ActivityHost;
import arch.talent.permissions.request2.PermissionChecker;
import arch.talent.permissions.request2.PermissionRequestHook;
import arch.talent.permissions.request2.PermissionResultListener;
import arch.talent.permissions.request2.RequestStateListener;
import arch.talent.permissions.request2.ResultCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public abstract class PermissionHandler implements RequestStateListener, ResultCallback {

    /**
     * Pending requests in FIFO order; poll removes them one at a time in processNextRequest and in
     * detach.
     */
    private final Queue<PermissionRequest2> queue;
    private final ActivityHost host;
    /**
     * Set by attach and cleared by detach; while false, tryProcessNext starts nothing.
     */
    private boolean attached = false;
    /**
     * True from prepareRequest until reset; it stops a second request from starting, and the
     * result handlers check it before trusting the pending fields.
     */
    private boolean busy = false;

    /**
     * Taken from the host on attach and nulled on detach; every permission check, rationale
     * decision and hook lookup reads it.
     */
    private Activity activity;
    /**
     * The current request plus its callback and UI listener, set together in prepareRequest and
     * cleared together in reset.
     */
    private PermissionRequest pendingRequest;
    private PermissionCallback callback;
    private PermissionListener listener;

    /**
     * Creates its own empty queue, while the two-argument constructor shares a queue supplied by
     * the caller.
     */
    PermissionHandler(ActivityHost host) {
        this.host = host;
        this.queue = new ArrayDeque<>();
    }

    /**
     * Called by processNextRequest once the queue has run dry.
     */
    void onQueueEmpty() {
        //Override this
    }

    /**
     * Implemented by the hosting fragment to call the framework; handleRequest passes 0xFFFF as
     * the request code.
     */
    abstract void requestPermissions(@NonNull PermissionRequest request, int requestCode);

    /**
     * Counts one more try, optionally tells the UI listener that a rationale is required, then
     * either hands the request to a registered hook (flag bit 1) or asks the framework directly.
     */
    private void handleRequest(@NonNull PermissionRequest request, boolean preCheckRationale) {
        // Incremented before anything else, so the getRetryCount() - 1 reported to callbacks is a
        // zero-based try index: on the first try the count goes from 0 to 1 and callbacks receive
        // 0.
        request.incrementRetryCount();

        PermissionListener listener = this.listener;
        if (listener != null && preCheckRationale) {
            listener.onRationaleRequired(request);
        }

        // When ShareHelper reports the activity invalid, the request ends with code 5 and the next
        // one is started.
        if (!ShareHelper.isActivityValid(activity)) {
            finishRequest(5);
            return;
        }

        // With flag bit 1, a hook found by PermissionManager dispatches using request code 9633,
        // which handleActivityResult later routes to requestNow. If no hook matches, the request
        // ends with 5; if the hook throws, it ends with 4.
        if ((request.getFlags() & 1) != 0) {
            PermissionRequestHook rationaleHandler = PermissionManager
                    .getInstance()
                    .findRationaleHandler(activity, request.getPermissions());

            if (rationaleHandler != null) {
                try {
                    rationaleHandler.dispatchRequest(host, request, 9633);
                } catch (Throwable e) {
                    finishRequest(4);
                }
            } else {
                finishRequest(5);
            }
            return;
        }

        requestPermissions(request, 0xFFFF);
    }

    /**
     * The callback's onFailure receives whatever code is passed, including 1 from a full grant.
     * reset then clears busy, so the tryProcessNext call can start the next queued request.
     */
    private void finishRequest(int resultCode) {
        PermissionCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure(resultCode);
        }
        reset();
        tryProcessNext();
    }

    /**
     * When shouldShowRationale allows it, PermissionManager shows the rationale with this handler
     * as its RequestStateListener. Otherwise the request is made at once, without notifying the UI
     * listener.
     */
    private void showRationaleOrRequest(final @NonNull PermissionRequest request) {
        if (shouldShowRationale(request)) {
            //Should show rationale to ask again for this permission
            PermissionManager
                    .getInstance()
                    .showRationale(activity, this, request);
        } else {
            //No need to show rationale to ask again
            handleRequest(request, false);
        }
    }

    /**
     * Re-checks each permission against the activity instead of using framework grant results,
     * then classifies and reports them through processResults. The retry index is taken from the
     * current retry count.
     */
    private int evaluatePermissions(@NonNull PermissionRequest request) {
        String[] permissions = request.getPermissions();
        int[] result = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = PermissionChecker.Checker.checkPermission(activity, permissions[i]);
        }
        return processResults(
                request.getRetryCount() - 1,
                activity,
                callback,
                request.getFlags(),
                permissions,
                result
        );
    }

    /**
     * Only place that sets busy to true; the three fields stay valid until reset.
     */
    private void prepareRequest(PermissionRequest2 request) {
        busy = true;
        pendingRequest = request.getTarget();
        callback = request.getCallback();
        listener = request.getUi();
    }

    /**
     * A null entry or one without a target is skipped. The method recurses until it finds a usable
     * request, and onQueueEmpty fires once nothing is left.
     */
    private void processNextRequest() {
        PermissionRequest2 nextRequest = queue.poll();
        if (nextRequest == null || nextRequest.getTarget() == null) {

            if (queue.isEmpty()) {
                onQueueEmpty();
            } else {
                processNextRequest();
            }

            return;
        }

        prepareRequest(nextRequest);
        showRationaleOrRequest(pendingRequest);
    }

    /**
     * Runs after a hook's activity returns with 9633 and checks the permissions again through
     * PermissionManager. On models flagged by RomUtils, the check is posted as a delayed task and
     * skipped if the activity has gone by then; reset cancels any such tasks still pending.
     */
    private void requestNow() {
        PermissionRequest request = this.pendingRequest;
        String[] permissions = request.getPermissions();
        if (RomUtils.isBlockedModel()) {
            PermissionRequestQueue.instance.postDelayedTask(() -> {
                if (!ShareHelper.isActivityValid(activity)) {
                    return;
                }
                handlePermissionResult(request, permissions);
            });
        } else {
            handlePermissionResult(request, permissions);
        }
    }

    /**
     * Sorts each permission into granted, denied or blocked, reports to the callback, and returns
     * 3 if any permission is blocked, else 2 if any is denied, else 1. Example: results [GRANTED,
     * DENIED] where the platform still wants a rationale for the second give checked=[a] and
     * denied=[b]; the callback gets onPermissionsChecked(..., false) and onPermissionsResult, and
     * the method returns 2.
     */
    private static int processResults(
            int retryCount,
            Activity activity,
            PermissionCallback callback,
            int flags,
            @NonNull String[] requestedPermissions,
            @NonNull int[] requestedResults
    ) {

        // Flag bit 4: a granted permission still counts as denied until RationaleHelper reports
        // its rationale as satisfied.
        boolean autoSkipRationale = (flags & 4) != 0;

        if (callback == null) {
            //No callback to handle Results

            if (autoSkipRationale) {
                //Update rationale met earlier
                for (String requestedPermission : requestedPermissions) {
                    RationaleHelper.isRationaleSatisfied(activity, requestedPermission);
                }
            }

            // With no callback the code is 5, the same code used when the activity is invalid.
            return 5;
        }

        //Let's send result to the callback
        List<String> checkedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> blockedPermissions = new ArrayList<>();

        // Below API 23, shouldRationale is always true, so a failed permission is always classed
        // as denied and never blocked.
        boolean shouldShowRationale = Build.VERSION.SDK_INT >= 23;

        for (int i = 0; i < requestedPermissions.length; i++) {
            String requestedPermission = requestedPermissions[i];
            if (requestedResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (autoSkipRationale && !RationaleHelper.isRationaleSatisfied(activity, requestedPermission)) {
                    //No enough rationale, should be treated as denied
                    deniedPermissions.add(requestedPermission);
                } else {
                    //Granted Permission
                    checkedPermissions.add(requestedPermission);
                }
            } else {
                //Check if permission has blocked by user
                boolean shouldRationale = !shouldShowRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, requestedPermission);
                // On API 23 and up, a failure for which the platform says no rationale should be
                // shown is classed as blocked.
                if (!shouldRationale) {
                    blockedPermissions.add(requestedPermission);
                } else {
                    deniedPermissions.add(requestedPermission);
                }
            }
        }

        // This flag sets the all-granted argument sent with the checked list and decides whether
        // onPermissionsResult is sent at all.
        boolean denied = !deniedPermissions.isEmpty() || !blockedPermissions.isEmpty();

        //Send Approved Permissions
        if (!checkedPermissions.isEmpty()) {
            //just notify that permission is checked
            callback.onPermissionsChecked(retryCount, checkedPermissions, !denied);
        }

        //Send Denied Permissions
        if (denied) {
            // Both lists go out in one call, and either may be empty.
            callback.onPermissionsResult(retryCount, deniedPermissions, blockedPermissions);
        }

        return !blockedPermissions.isEmpty()
                ? 3
                : (!deniedPermissions.isEmpty()
                ? 2
                : 1);
    }

    /**
     * Result path after a hook round trip. It checks through PermissionManager's policies rather
     * than a grant array and reports either every permission as checked (code 1) or every one as
     * denied with an empty blocked list (code 2). On failure it retries through the rationale
     * while the retry limit allows, and otherwise finishes.
     */
    private void handlePermissionResult(PermissionRequest request, String[] permissions) {
        int responseResult = PermissionManager.hasPermissions(activity, permissions) ? 1 : 2;
        PermissionResultListener listener = callback;

        if (listener != null) {
            if (responseResult == 1) {
                listener.onPermissionsChecked(
                        request.getRetryCount() - 1,
                        Arrays.asList(permissions),
                        true
                );
            } else {
                List<String> normalDenied = Collections.emptyList();
                listener.onPermissionsResult(
                        request.getRetryCount() - 1,
                        Arrays.asList(permissions),
                        normalDenied
                );
            }
        }

        // Example with maxRetries 1: the first try raises retryCount to 1, which is not over the
        // limit, so a failure retries; a retry through handleRequest raises it to 2, which is over
        // 1, so the request finishes.
        boolean shouldRetry = responseResult != 1 && !request.isRetryLimitReached();
        if (shouldRetry) {
            showRationaleOrRequest(request);
        } else {
            finishRequest(responseResult);
        }
    }

    /**
     * Cancels delayed checks posted by requestNow and clears the per-request fields; attached and
     * the queue are left as they are.
     */
    private void reset() {
        PermissionRequestQueue.instance.cancelDelayedTasks();
        busy = false;
        pendingRequest = null;
        callback = null;
        listener = null;
    }

    /**
     * Flag bits 1 and 64 always call for a rationale. Otherwise, on API 23 and up, one permission
     * for which the platform wants a rationale is enough; below 23 none is needed.
     */
    private boolean needsRationale(@NonNull PermissionRequest request) {
        if ((request.getFlags() & 1) != 0) {
            return true;
        }

        if ((request.getFlags() & 64) != 0) {
            return true;
        }

        boolean detectShowRationale = Build.VERSION.SDK_INT >= 23;

        if (!detectShowRationale) {
            return false;
        }

        for (String permission : request.getPermissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }

        return false;
    }

    private boolean shouldShowRationale(@NonNull PermissionRequest request) {
        // canRetry counts rationale attempts, so once they run out the request goes straight to
        // handleRequest.
        return ShareHelper.isContextValid(activity) && request.canRetry() && needsRationale(request);
    }


    /**
     * Called when the rationale flow continues; unlike the direct path, the UI listener is told
     * through onRationaleRequired.
     */
    @Override
    public void onRequestStarted(@NonNull PermissionRequest request) {
        handleRequest(request, true);
    }

    /**
     * Also called from handleActivityResult for code 9634. It re-checks the current state: several
     * permissions are classified by evaluatePermissions, and a single one is reported as checked
     * with code 1 or blocked with code 3.
     */
    @Override
    public final void onPermissionGranted(@NonNull PermissionRequest request) {
        PermissionResultListener listener = this.callback;

        if (listener == null) {
            finishRequest(5);
            return;
        }

        String[] permissions = request.getPermissions();

        if (permissions.length > 1) {
            finishRequest(evaluatePermissions(request));
        } else {
            int permissionResult = PermissionChecker.Checker.checkPermission(activity, permissions[0]);

            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionsChecked(
                        request.getRetryCount() - 1,
                        Arrays.asList(permissions),
                        true
                );
                finishRequest(1);
            } else {
                // A single missing permission is reported in the blocked list, not the denied
                // list.
                listener.onPermissionsResult(
                        request.getRetryCount() - 1,
                        Collections.emptyList(),
                        Arrays.asList(permissions)
                );
                finishRequest(3);
            }
        }
    }

    /**
     * Treats the end of the rationale flow as a denial: it raises the retry count, informs the UI
     * listener, reports to the callback, and finishes with 2 whatever the evaluation found.
     */
    @Override
    public void onRequestFinished(@NonNull PermissionRequest request) {
        request.incrementRetryCount();
        PermissionListener listener = this.listener;
        if (listener != null) {
            listener.onPermissionDenied(request);
        }

        if (callback != null) {
            String[] permissions = request.getPermissions();
            if (permissions.length > 1) {
                evaluatePermissions(request);
            } else {
                callback.onPermissionsResult(request.getRetryCount() - 1, Arrays.asList(permissions), Collections.emptyList());
            }
        }

        finishRequest(2);
    }

    @Override
    public final void onPermissionDenied(@NonNull PermissionRequest request) {
        // Opens a screen through ActivityLauncher with code 9634; its return reaches
        // onPermissionGranted through handleActivityResult.
        ActivityLauncher.launch(host, 9634);
    }


    /**
     * enqueue, attach and finishRequest all call this, so requests queued before attach wait for
     * onAttach, and those queued while busy wait for the current one to finish.
     */
    final void tryProcessNext() {

        if (busy) {
            return;
        }

        if (!attached) {
            return;
        }

        processNextRequest();
    }

    /**
     * Routing uses only requestCode: 9633 continues after a hook through requestNow, and 9634
     * re-checks after the launched screen. Any inconsistent state first ends the current request
     * with 5.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionRequest request = this.pendingRequest;

        PermissionCallback callback = this.callback;

        if (!busy || request == null || callback == null || !ShareHelper.isActivityValid(activity)) {
            finishRequest(5);
            return;
        }

        if (requestCode == 9633) {
            requestNow();
            return;
        }

        if (requestCode == 9634) {
            onPermissionGranted(request);
        }
    }

    /**
     * Requests cannot start before this, because the activity is taken from the host here.
     */
    public void attach() {
        activity = host.getActivity();
        attached = true;
        tryProcessNext();
    }

    /**
     * Nulls the activity, fails the in-flight request with 5 if it has a callback, then polls
     * every queued request and sends code 5 to each callback it finds, leaving the queue empty.
     */
    public void detach() {
        activity = null;
        attached = false;

        if (busy && callback != null) {
            callback.onFailure(5);
            busy = false;
        }

        reset();

        while (!queue.isEmpty()) {
            PermissionRequest2 option = queue.poll();
            if (option != null) {
                PermissionCallback listener = option.getCallback();
                if (listener != null) {
                    listener.onFailure(5);
                }
            }
        }
    }

    /**
     * Result path from the framework. If the returned array's length differs from the request, for
     * example the empty arrays of an interrupted request, the state is evaluated again from
     * scratch.
     */
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        final PermissionRequest request = this.pendingRequest;

        if (request == null || !busy || !ShareHelper.isActivityValid(activity)) {
            finishRequest(5);
            return;
        }

        String[] current = request.getPermissions();

        if (permissions.length != current.length) {
            finishRequest(evaluatePermissions(request));
            return;
        }

        final int flags = request.getFlags();

        int returnCode = processResults(
                request.getRetryCount() - 1,
                activity,
                this.callback,
                flags,
                permissions,
                grantResults
        );

        // Denied-only results retry through the rationale while under the retry limit.
        boolean canRetryAfterDenial = returnCode == 2 && !request.isRetryLimitReached();
        if (canRetryAfterDenial) {
            showRationaleOrRequest(request);
            return;
        }

        // Blocked results with flag bit 16 go to PermissionManager.requestAfterRationale, with
        // this handler as the ResultCallback; every other case finishes with the classified code.
        boolean canRequestAgain = returnCode == 3 && (flags & 16) != 0;

        if (canRequestAgain) {
            PermissionManager
                    .getInstance()
                    .requestAfterRationale(activity, this, request);
        } else {
            finishRequest(returnCode);
        }
    }

    /**
     * Uses the queue supplied by the caller instead of creating one; attached and busy still start
     * false.
     */
    PermissionHandler(Queue<PermissionRequest2> queue,ActivityHost host) {
        this.queue = queue;
        this.host = host;
    }

    /**
     * Every request is queued, even when the handler is idle, and only tryProcessNext starts one.
     */
    public void enqueue(PermissionRequest2 permissionRequest) {
        this.queue.offer(permissionRequest);
        tryProcessNext();
    }
}
