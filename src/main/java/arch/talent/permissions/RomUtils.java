package arch.talent.permissions;

import android.os.Build;

import java.util.Locale;

/**
 * Vendor ROMs with their own permission managers, known from Build.
 */
public final class RomUtils {

    public static final String manufacturer = String.valueOf(Build.MANUFACTURER).toUpperCase(Locale.ROOT);

    public static boolean isFlyme() {
        return manufacturer.contains("MEIZU") || String.valueOf(Build.DISPLAY).toUpperCase(Locale.ROOT).contains("FLYME");
    }

    public static boolean isMiui() {
        return manufacturer.contains("XIAOMI");
    }

    public static boolean isSpecialRom() {
        return isMiui() || isFlyme() || manufacturer.contains("HUAWEI")
                || manufacturer.contains("OPPO") || manufacturer.contains("VIVO");
    }

    /**
     * ROMs whose permission manager stores a change made in Settings only after returning.
     */
    public static boolean isBlockedModel() {
        return isSpecialRom();
    }
}
