package arch.talent.permissions.impl;

import android.os.Bundle;

/**
 * Texts for the rationale and settings dialogs, under the keys the dialogs read.
 */
public final class RationaleBundles {

    public static Bundle buildBundle(String title, String positive, String negative, String rationale, int rationaleResId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        bundle.putString("key_positive", positive);
        bundle.putString("key_negative", negative);
        bundle.putString("key_rationale", rationale);
        bundle.putInt("KEY_RATIONALE_RES_ID", rationaleResId);
        return bundle;
    }
}
