/*
 * Supplies the built-in permission policies, request interceptors and request hooks by appending
 * instances to lists passed in through RegistrationListener callbacks. Each callback only adds and
 * never clears or reorders the list, so entries already in the list stay ahead of these.
 */
package arch.talent.permissions.registry;

import androidx.annotation.NonNull;

import arch.talent.permissions.impl.policies.LegacyPermissionCheckerC;
import arch.talent.permissions.impl.policies.LegacyPermissionCheckerD;
import arch.talent.permissions.impl.policies.LegacyPermissionCheckerE;
import arch.talent.permissions.impl.policies.LegacyPermissionCheckerF;
import arch.talent.permissions.impl.policies.LollipopPolicy;
import arch.talent.permissions.impl.policies.MarshmallowPolicy;
import arch.talent.permissions.impl.policies.PreLollipopPolicy;
import arch.talent.permissions.overlay.OverlayPermissionChain;
import arch.talent.permissions.flags.LegacyRequestFlagsModifier;
import arch.talent.permissions.request.LocationSourceSettingsHandler;
import arch.talent.permissions.settings.NotificationListenerSettingsHandler;
import arch.talent.permissions.settings.NotificationPolicySettingsHandler;
import arch.talent.permissions.settings.SettingsIntentHandlerA;
import arch.talent.permissions.settings.WriteSettingsHandler;
import arch.talent.permissions.request2.PermissionInterceptor;
import arch.talent.permissions.request2.PermissionRequestHook;
import arch.talent.permissions.request2.PrioritizedPolicy;
import arch.talent.permissions.request2.RegistrationListener;

import java.util.List;

/**
 * Builtin policies registrar.
 */
public final class BuiltInRegistrar implements RegistrationListener {

    @Override
    public void onPolicyRegistered(@NonNull List<PrioritizedPolicy> target) {
        target.add(new LegacyPermissionCheckerF());
        target.add(new OverlayPermissionChain());
        target.add(new LegacyPermissionCheckerE());
        target.add(new LegacyPermissionCheckerD());
        target.add(new LegacyPermissionCheckerC());
        target.add(new PreLollipopPolicy());
        target.add(new LollipopPolicy());
        target.add(new MarshmallowPolicy());
    }

    @Override
    public void onInterceptorRegistered(@NonNull List<PermissionInterceptor> target) {
        // LegacyRequestFlagsModifier sets bit 4 in the request flags on API 21 and 22 when
        // RomUtils reports a special ROM and the bit is not already set.
        target.add(new LegacyRequestFlagsModifier());
    }

    @Override
    public void onHookRegistered(@NonNull List<PermissionRequestHook> target) {
        // Hooks are appended in this order. WriteSettingsHandler,
        // NotificationPolicySettingsHandler, NotificationListenerSettingsHandler and
        // LocationSourceSettingsHandler each match a single permission string in hasPermission and
        // open the settings page that belongs to it.
        target.add(new SettingsIntentHandlerA());
        target.add(new WriteSettingsHandler());
        target.add(new NotificationPolicySettingsHandler());
        target.add(new NotificationListenerSettingsHandler());
        target.add(new LocationSourceSettingsHandler());
    }
}
