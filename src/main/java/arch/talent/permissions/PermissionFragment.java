/*
 * Support-library fragment that hosts a PermissionHandler and forwards its lifecycle and result
 * callbacks to it. Requests enter through enqueueRequest, but the handler starts them only after
 * onAttach has given it the activity. onDetach fails the in-flight and queued requests, then
 * clears this host's holder entry.
 */
package arch.talent.permissions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import arch.talent.permissions.request.CompatHolderManager;
import arch.talent.permissions.request2.ActivityHost;

public class PermissionFragment extends Fragment implements ActivityHost {
    /**
     * Each fragment instance owns one handler, so its queue and pending request live exactly as
     * long as the fragment.
     */
    private final PermissionHandler handler = new PermissionHandler(this){
        @Override
        void requestPermissions(@NonNull PermissionRequest request, int requestCode) {
            // The framework's answer comes back through onRequestPermissionsResult below, with the
            // same request code.
            PermissionFragment.this.requestPermissions(request.getPermissions(), requestCode);
        }
    };

    public final void enqueueRequest(PermissionRequest2 permissionRequest) {
        handler.enqueue(permissionRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching after super.onAttach means the host can already return its activity to the
        // handler.
        handler.attach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the handler, its queue and its pending request across
        // configuration changes instead of losing them with the fragment.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        handler.detach();
        CompatHolderManager.clearCompatHolder(getFragmentManager());
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        handler.handlePermissionsResult(requestCode, permissions, grantResults);
    }

}
