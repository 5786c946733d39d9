/*
 * Constant resource identifiers for four string resources used by this library's dialogs.
 */
package arch.talent.permissions;

public final class R$string {
    public static final int rationale_ask = 2131886977;

    public static final int rationale_ask_again = 2131886978;

    public static final int title_rationale = 2131887155;

    public static final int title_settings_dialog = 2131887157;

    private R$string() {
    }
}
