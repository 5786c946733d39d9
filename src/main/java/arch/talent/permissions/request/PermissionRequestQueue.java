/*
 * Process-wide queue that hands PermissionRequest2 objects to PermissionHolderActivity and expires
 * them if they are not taken in time. startRequest enqueues the request, launches the activity and
 * arms a 5-second timeout. If the request is still queued when the timeout fires, it is removed
 * and its callback gets failure code 5. The same main-looper handler also runs tasks one second
 * after postDelayedTask.
 */
package arch.talent.permissions.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionHolderActivity;
import arch.talent.permissions.PermissionRequest2;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Permission request queue.
 *
 */
public class PermissionRequestQueue {

    public final static PermissionRequestQueue instance = new PermissionRequestQueue();

    /**
     * This is the live ArrayDeque returned by getPendingRequests, with no locking of its own. The
     * timeout handler removes from it on the main thread.
     */
    private final Queue<PermissionRequest2> pendingRequests = new ArrayDeque<>();

    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Request timed out before the holder activity picked it up
                    if (msg.obj instanceof PermissionRequest2) {
                        PermissionRequest2 request = (PermissionRequest2) msg.obj;
                        // remove succeeds only while the request is still queued, so a request
                        // already taken off the queue gets no timeout failure.
                        if (pendingRequests.remove(request)) {
                            if (request.getCallback() != null) {
                                request.getCallback().onFailure(5);
                            }
                        }
                    }

                    break;
                case 3:
                    if (msg.obj instanceof Runnable) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
            }
        }
    };

    private PermissionRequestQueue() {
        // NOOP
    }

    public void cancelDelayedTasks() {
        // Drops every task still pending from postDelayedTask, not just the most recent one.
        timeoutHandler.removeMessages(3);
    }

    public void postDelayedTask(Runnable task) {
        if (task == null) return;

        final Message message = timeoutHandler.obtainMessage(3, task);
        timeoutHandler.sendMessageDelayed(message, 1000L);
    }

    public Queue<PermissionRequest2> getPendingRequests() {
        return pendingRequests;
    }

    public void cancelRequestTimeouts() {
        // Cancels the timeouts of all started requests at once, not only the latest one.
        timeoutHandler.removeMessages(2);
    }

    public void startRequest(Context context, @NonNull PermissionRequest2 request) {
        pendingRequests.offer(request);

        Intent holderIntent = new Intent(context, PermissionHolderActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
        // application context.
        holderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(holderIntent);

        // The timeout is armed after startActivity returns, so the 5000 ms count starts at the
        // launch.
        Message timeoutMessage = timeoutHandler.obtainMessage(2, request);
        timeoutHandler.sendMessageDelayed(timeoutMessage, 5000L);
    }
}
