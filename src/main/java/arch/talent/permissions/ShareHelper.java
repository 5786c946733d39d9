/*
 * Small checks for the permissions code: whether an Activity is alive, whether a Context can be
 * used, and whether the caller runs on the main looper.
 */
package arch.talent.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.pririvo.app.utils.ActivityUtil;

final class ShareHelper {

    static boolean isActivityValid(Activity activity) {
        return ActivityUtil.isActivityAlive(activity);
    }

    static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            return isActivityValid((Activity) context);
        }
        // A context that is not an Activity counts as valid whenever it is non-null.
        return context != null;
    }

    static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
