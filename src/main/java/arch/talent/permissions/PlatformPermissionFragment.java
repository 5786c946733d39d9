/*
 * Platform android.app.Fragment version of the request host, which PermissionManager attaches for
 * activities that are not FragmentActivity. It owns a PermissionHandler, forwards attach, detach
 * and result callbacks to it, and retains itself across configuration changes. Null requests are
 * dropped before they reach the handler's queue.
 */
package arch.talent.permissions;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import arch.talent.permissions.request.PermissionHolderManager;
import arch.talent.permissions.request2.ActivityHost;

public class PlatformPermissionFragment extends Fragment implements ActivityHost {
    private final PermissionHandler handler = new PermissionHandler(this) {
        @Override
        @RequiresApi(api = 23)
        void requestPermissions(@NonNull PermissionRequest request, int requestCode) {
            // The platform Fragment.requestPermissions exists only from API 23, hence the
            // annotation on this override.
            PlatformPermissionFragment.this.requestPermissions(request.getPermissions(), requestCode);
        }
    };

    public final void enqueueRequest(PermissionRequest2 permissionRequest) {
        if(permissionRequest == null) return;//ignore
        handler.enqueue(permissionRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Like the support fragment, it hands over the activity only once attached, and this is
        // what starts any queued work.
        handler.attach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        // Here the holder entry is cleared before the handler fails its pending requests, the
        // reverse of the support fragment's order.
        PermissionHolderManager.clearPermissionHolder(getFragmentManager());
        handler.detach();
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        handler.handlePermissionsResult(requestCode, permissions, grantResults);
    }
}
