/*
 * Process-wide singleton that decides whether permissions are held and chooses how a request is
 * launched. The constructor gathers policies, hooks and interceptors from the built-in registrar
 * and from an optional configurator that must be set before the first getInstance call. A
 * permission check first lets interceptors add flag bits, then asks the highest-priority policy
 * that claims each permission. requestPermissions dispatches requests that are already granted at
 * once and sends the rest to a holder fragment, a dispatcher or the request queue;
 * PermissionHandler calls back here for hooks and rationale UI.
 */
package arch.talent.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import arch.talent.permissions.impl.RationaleDialogHandler;
import arch.talent.permissions.impl.policies.FallbackPolicy;
import arch.talent.permissions.impl.policies.RationaleHelper;
import arch.talent.permissions.registry.BuiltInRegistrar;
import arch.talent.permissions.request.CompatHolderManager;
import arch.talent.permissions.request.PermissionHolderManager;
import arch.talent.permissions.request.PermissionRequestDispatcher;
import arch.talent.permissions.request.PermissionRequestQueue;
import arch.talent.permissions.request2.PermissionInterceptor;
import arch.talent.permissions.request2.PermissionRequestHook;
import arch.talent.permissions.request2.PermissionRequester;
import arch.talent.permissions.request2.PrioritizedPolicy;
import arch.talent.permissions.request2.RegistrationListener;
import arch.talent.permissions.request2.RequestStateListener;
import arch.talent.permissions.request2.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PermissionManager {

    /**
     * Read once by the constructor and then nulled, so setting it after the first getInstance has
     * no effect.
     */
    private static RegistrationListener configurator;

    /**
     * Decides any permission that no registered policy claims.
     */
    private final PrioritizedPolicy defaultChecker = new FallbackPolicy();
    private final List<PrioritizedPolicy> checkers;
    private final List<PermissionInterceptor> filters;
    private final List<PermissionRequestHook> rationaleHandlers;
    /**
     * Drives the rationale UI; it is created lazily as a RationaleDialogHandler unless setListener
     * has supplied one.
     */
    private PermissionRequester listener = null;

    public static void setConfigurator(RegistrationListener builder) {
        // A null configurator is rejected outright rather than clearing an earlier one.
        if (builder == null) {
            throw new IllegalArgumentException("PermissionConfigurator can not be null when set");
        }
        configurator = builder;
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts from flags 0, though interceptors may add bits before the check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        return getInstance()
                .checkPermissions(context, 0, permissions);
    }


    private void ensureListener() {
        if (listener == null) {
            this.listener = new RationaleDialogHandler();
        }
    }

    /**
     * Built-in registrations run before the configurator's, so its entries come later in each
     * list. Policies are then sorted by descending priority, and because Collections.sort is
     * stable, equal priorities keep their registration order. All three lists are then made
     * read-only.
     */
    private PermissionManager() {
        List<PrioritizedPolicy> policies = new ArrayList<>();
        List<PermissionRequestHook> hooks = new ArrayList<>();
        List<PermissionInterceptor> interceptors = new ArrayList<>();

        BuiltInRegistrar central = new BuiltInRegistrar();
        central.onPolicyRegistered(policies);
        central.onHookRegistered(hooks);
        central.onInterceptorRegistered(interceptors);

        RegistrationListener builder = PermissionManager.configurator;
        if (builder != null) {
            builder.onPolicyRegistered(policies);
            builder.onHookRegistered(hooks);
            builder.onInterceptorRegistered(interceptors);
        }
        PermissionManager.configurator = null;

        // Example: priorities 1, 5 and 5 sort to 5, 5, 1.
        Collections.sort(policies, (o1, o2) -> {
            int p1 = o1.priority();
            int p2 = o2.priority();
            if (p1 < p2) {
                return +1;
            } else if (p1 > p2) {
                return -1;
            } else {
                return 0;
            }

        });
        checkers = Collections.unmodifiableList(policies);
        rationaleHandlers = Collections.unmodifiableList(hooks);
        filters = Collections.unmodifiableList(interceptors);

    }

    /**
     * The first policy, in priority order, whose isPermitted claims the permission decides the
     * result. Its isDenied result is returned as it is, and hasDenied treats true as held and
     * false as missing.
     */
    private boolean checkSinglePermission(Context context, int flags, String permission) {
        for (PrioritizedPolicy policy : checkers) {

            if (policy.isPermitted(context, permission, flags)) {
                return policy.isDenied(context, permission, flags);
            }
        }

        return defaultChecker.isDenied(context, permission, flags);
    }

    /**
     * Null or empty input gives false. When something is missing but interceptors or the caller
     * set flag bit 4, the result is true only if RationaleHelper reports every permission's
     * rationale as satisfied.
     */
    private boolean checkPermissions(Context context, int flags, String... permissions) {

        if (permissions == null || permissions.length <= 0) {
            return false;
        }

        flags = applyFilters(context, permissions, flags);

        if (!hasDenied(context, flags, permissions)) {
            return true;
        } else if ((flags & 4) != 0) {
            for (String permission : permissions) {
                if (!RationaleHelper.isRationaleSatisfied(context, permission)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Main thread only, and an invalid context makes it return without any callback. Below API 23
     * without flag bit 1, PermissionRequestDispatcher handles the request. Otherwise a
     * FragmentActivity gets a support-library holder, a plain Activity a platform-fragment holder,
     * and any other context goes to PermissionRequestQueue.
     */
    final void requestPermissions(PermissionRequest2 option) {
        if (!ShareHelper.isMainThread()) {
            throw new UnsupportedOperationException("Must request permission on Main Thread");
        }

        final Context context = option.getContext();
        if (!ShareHelper.isContextValid(context)) {
            return;
        }

        PermissionRequest request = option.getTarget();

        String[] permissions = request.getPermissions();

        // Uses the request's own flags directly, without running the interceptors.
        boolean hasPermission = !this.hasDenied(context, request.getFlags(), permissions);

        if (hasPermission) {
            //Already granted
            option.dispatch();
            return;
        }

        boolean needRationale = (request.getFlags() & 1) != 0;

        boolean forceUseRequestDispatcher = Build.VERSION.SDK_INT < 23
                && !needRationale;

        if (forceUseRequestDispatcher) {
            new PermissionRequestDispatcher()
                    .handleRequest(context, option);
            return;
        }

        if (context instanceof FragmentActivity) {
            new CompatHolderManager().attachCompatRequest(((FragmentActivity) context).getSupportFragmentManager(), option);
        } else if (context instanceof Activity) {
            new PermissionHolderManager().attachPermissionRequest(((Activity) context).getFragmentManager(), option);
        } else {
            PermissionRequestQueue.instance.startRequest(context, option);
        }
    }

    /**
     * Bits only accumulate: each interceptor sees the bits added by earlier ones and cannot clear
     * any.
     */
    final int applyFilters(Context context, @NonNull String[] permissions, int flags) {
        for (PermissionInterceptor filter : filters) {
            flags |= filter.intercept(context, permissions, flags);
        }
        return flags;
    }

    /**
     * The first registered hook that claims the single permission wins; a request for several
     * permissions never gets a hook.
     */
    final PermissionRequestHook findRationaleHandler(Context context, @NonNull String[] permissions) {
        if (permissions.length != 1) {
            return null; // Single permission only supported
        }
        for (final PermissionRequestHook handler : rationaleHandlers) {
            if (handler.hasPermission(context, permissions[0])) {
                return handler;
            }
        }
        return null;
    }

    /**
     * Matches exactly as findRationaleHandler does, but reports only whether a hook exists.
     */
    final boolean hasRationaleHandler(Context context, @NonNull String[] permissions) {
        if (permissions.length != 1) {
            return false;
        }
        for (PermissionRequestHook handler : rationaleHandlers) {
            if (handler.hasPermission(context, permissions[0])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Ensures a rationale driver exists before any request built here can need one.
     */
    public PermissionRequest2.Builder newRequestBuilder(@NonNull Context context) {
        ensureListener();
        return PermissionRequest2.builder(context);
    }

    public void setListener(@NonNull PermissionRequester listener) {
        this.listener = listener;
    }

    /**
     * Returns true as soon as one permission fails its policy check; null or empty input counts as
     * nothing denied.
     */
    public boolean hasDenied(Context context, int flags, String... permissions) {
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (!checkSinglePermission(context, flags, permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts one rationale attempt on the request, which PermissionRequest.canRetry limits, then
     * hands the request and handler to the rationale driver.
     */
    final void showRationale(Activity activity, RequestStateListener callback, PermissionRequest request) {
        request.incrementAttempts();
        ensureListener();
        this.listener.requestWithListener(activity, callback, request);
    }

    /**
     * Used for blocked requests with flag bit 16; unlike showRationale, it counts no attempt.
     */
    final void requestAfterRationale(@NonNull Activity context, ResultCallback callback, @NonNull PermissionRequest request) {
        ensureListener();
        this.listener.requestWithCallback(context, callback, request);
    }

    /**
     * The JVM initializes this class, and so builds the instance, once, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }

}
