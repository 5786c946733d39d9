/*
 * Constant resource identifiers for two style resources.
 */
package arch.talent.permissions;

public final class R$style {
    public static final int PermissionDog = 2131951960;

    public static final int PermissionDog_Transparent = 2131951961;

    private R$style() {
    }
}
