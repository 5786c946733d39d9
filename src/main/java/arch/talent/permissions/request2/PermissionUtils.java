/*
 * Utility holding notifyListeners, whose body ignores both its listener and the pool.
 */
package arch.talent.permissions.request2;

import androidx.annotation.NonNull;

import java.util.List;

public final class PermissionUtils {

    public static void notifyListeners(@NonNull RegistrationListener listener, List disposedPool) {
        // 空实现，不做任何处理
    }
}
