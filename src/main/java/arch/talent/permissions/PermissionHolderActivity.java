/*
 * Activity that hosts the queued permission requests, handing all work to an anonymous
 * PermissionHandler built over PermissionRequestQueue's pending requests. onCreate cancels the
 * queue's request timeouts and attaches the handler; activity results and permission results are
 * forwarded to it, and onDestroy detaches it. When the handler's queue is empty it finishes the
 * activity.
 */
package arch.talent.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import arch.talent.permissions.request.PermissionRequestQueue;
import arch.talent.permissions.request2.ActivityHost;

/**
 * Transparent host for requests made from a context that is not an Activity. It runs the queued
 * requests of PermissionRequestQueue and finishes when none is left.
 */
public class PermissionHolderActivity extends Activity implements ActivityHost {

    /**
     * Built in the field initialiser, so it takes the pending requests as they stand when the
     * activity object is constructed, before onCreate.
     */
    private final PermissionHandler handler = new PermissionHandler(
            PermissionRequestQueue.instance.getPendingRequests(), this) {
        @Override
        void onQueueEmpty() {
            finish();
        }

        @Override
        void requestPermissions(@NonNull PermissionRequest request, int requestCode) {
            // The system dialog asks for all of the request's permissions under the handler's
            // code; the answer comes back through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(PermissionHolderActivity.this, request.getPermissions(), requestCode);
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionRequestQueue.instance.cancelRequestTimeouts();
        handler.attach();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        handler.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        handler.detach();
        super.onDestroy();
    }
}
