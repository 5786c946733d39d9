/*
 * Decides whether the app may draw system overlays by asking AppOpsManager instead of
 * Settings.canDrawOverlays. isPermitted claims the device for this checker on Flyme at any API
 * level, and below Android M only when the manufacturer contains one of
 * OverlayPermissionChain.romBrands or the ROM is MIUI. isDenied first tries the public checkOp
 * with the string op name. On any Throwable, including the exception thrown when the mode is not
 * MODE_ALLOWED, it retries through the integer checkOp found by reflection. A failure in that
 * second path makes isDenied return false, and below Android 4.4 the answer is true without any
 * check.
 */
package arch.talent.permissions.overlay;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.RequiresApi;

import arch.talent.permissions.RomUtils;
import arch.talent.permissions.request2.PermissionPolicy;

import java.lang.reflect.Method;

/**
 * Overlay permission checker
 */

public class AppOpsOverlayChecker implements PermissionPolicy {

    /**
     * Reflective handle to AppOpsManager.checkOp(int, int, String), loaded once. It is volatile so
     * a value written inside the lock is seen by threads that read it without taking the lock.
     */
    private static volatile Method checkOpMethod;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean checkAppOpsOverlay(Context context) throws Throwable {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // With no service the answer is false, and checkOverlayPermission returns it directly
        // without trying the reflective path.
        if (appOpsManager == null) {
            return false;
        }

        final String opStr = AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW;
        final int uid = Binder.getCallingUid();

        // A mode other than MODE_ALLOWED throws instead of returning false, so
        // checkOverlayPermission moves on to the reflective check rather than accepting this
        // answer.
        if (appOpsManager.checkOp(opStr, uid, context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {
            throw new UnsupportedOperationException();
        }

        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static void loadCheckOpMethod() {
        if (checkOpMethod == null) {
            synchronized (AppOpsOverlayChecker.class) {
                // The second null check inside the lock keeps two threads from both doing the
                // lookup. On NoSuchMethodException the field stays null, so the lookup is tried
                // again on the next call.
                if (checkOpMethod == null) {
                    try {
                        checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean checkOpViaReflection(Context context) throws Throwable {
        loadCheckOpMethod();
        if (checkOpMethod == null) {
            return false;
        }

        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

        // The op is passed as this raw integer to match the int parameter of the reflected method.
        final int rawOpValue = 24;
        final int uid = Binder.getCallingUid();
        // Any exception from invoke or from unboxing its result propagates up to isDenied, which
        // turns it into false.
        int mode = (Integer) checkOpMethod.invoke(appOpsManager, rawOpValue, uid, context.getPackageName());

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    private boolean checkOverlayPermission(Context context) throws Throwable {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return true;

        try {
            return checkAppOpsOverlay(context);
        } catch (Throwable e) {
            return checkOpViaReflection(context);
        }
    }

    @Override
    public boolean isPermitted(Context context, String permission, int flags) {
        if (RomUtils.isFlyme()) return true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (String brand : OverlayPermissionChain.romBrands) {
                // Below Android M, a manufacturer containing any listed brand selects this
                // checker.
                if (RomUtils.manufacturer.contains(brand)) {
                    return true;
                }
            }

            return RomUtils.isMiui();
        }

        // On Android M and later, non-Flyme devices are not claimed, which leaves them to the
        // other checker in the chain or to its fallback.
        return false;
    }

    @Override
    public boolean isDenied(Context context, String permission, int flags) {
        try {
            return checkOverlayPermission(context);
        } catch (Throwable e) {
            return false;
        }
    }
}
