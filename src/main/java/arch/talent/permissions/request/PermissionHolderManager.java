/*
 * Gives each platform android.app.FragmentManager one headless PlatformPermissionFragment, tagged
 * "PermissionHolderFragment", and queues requests onto it. This map is separate from the one for
 * support-library managers. The KeyedHolderMap holds a newly added fragment until its queued
 * removal runs on the main looper, because the fragment cannot be found by tag before its commit
 * executes.
 */
package arch.talent.permissions.request;

import android.app.FragmentManager;

import androidx.annotation.NonNull;

import arch.talent.permissions.PlatformPermissionFragment;
import arch.talent.permissions.PermissionRequest2;

/**
 * Maintains the lifecycle of PlatformPermissionFragments
 *
 */
public class PermissionHolderManager {

    private final static KeyedHolderMap<FragmentManager, PlatformPermissionFragment> holderMap
            = new KeyedHolderMap<>();

    public static void clearPermissionHolder(FragmentManager fragmentManager) {
        // Removes only the map entry. The fragment stays added to the manager.
        holderMap.removeEntry(fragmentManager);
    }

    public void attachPermissionRequest(FragmentManager fragmentManager,
                                        @NonNull PermissionRequest2 request) {
        final String tag = "PermissionHolderFragment";
        PlatformPermissionFragment holder = (PlatformPermissionFragment) fragmentManager.findFragmentByTag(tag);
        if (holder == null) {
            // Finds a holder whose add transaction is still pending, so repeated requests share
            // one fragment instead of each adding another.
            holder = holderMap.getEntry(fragmentManager);
        }

        if (holder == null) {
            holder = new PlatformPermissionFragment();
            fragmentManager.beginTransaction().add(holder, tag).commitAllowingStateLoss();
            // The map entry is stored after the commit is scheduled, so the next lookup in the
            // same main-looper turn finds this holder.
            holderMap.putEntry(fragmentManager, holder);
        }

        holder.enqueueRequest(request);
    }
}
