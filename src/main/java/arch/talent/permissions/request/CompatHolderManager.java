/*
 * Gives each support-library FragmentManager one headless PermissionFragment, tagged
 * "CompatHolderFragment", and queues requests onto it. commitAllowingStateLoss runs the add later,
 * so a fragment that was just added is not yet found by its tag. The static KeyedHolderMap covers
 * that gap by holding the fragment until its queued removal runs on the main looper.
 */
package arch.talent.permissions.request;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import arch.talent.permissions.PermissionFragment;
import arch.talent.permissions.PermissionRequest2;

/**
 * Maintains the lifecycle of PermissionFragments
 *
 */
public class CompatHolderManager {

    private final static KeyedHolderMap<FragmentManager, PermissionFragment> holderMap
            = new KeyedHolderMap<>();

    public static void clearCompatHolder(FragmentManager fragmentManager) {
        // Only forgets the remembered holder for this FragmentManager. The fragment itself stays
        // attached.
        holderMap.removeEntry(fragmentManager);
    }

    public void attachCompatRequest(FragmentManager fragmentManager,
                                    @NonNull PermissionRequest2 request) {
        final String tag = "CompatHolderFragment";
        PermissionFragment holder = (PermissionFragment) fragmentManager.findFragmentByTag(tag);
        if (holder == null) {
            // Covers a request that arrives before an earlier add has executed, so it reuses that
            // holder instead of adding a second fragment with the same tag.
            holder = holderMap.getEntry(fragmentManager);
        }

        if (holder == null) {
            holder = new PermissionFragment();
            // The add still goes through after the host has saved its state, but it is then lost
            // if that saved state is restored.
            fragmentManager.beginTransaction().add(holder, tag).commitAllowingStateLoss();
            holderMap.putEntry(fragmentManager, holder);
        }

        holder.enqueueRequest(request);
    }
}
