/*
 * Shows the library's default permission dialogs and turns the button pressed into calls on the
 * request's listener or callback. Both request methods go through show, which builds a
 * non-cancelable AlertDialog from a Bundle of optional texts and falls back to string resources
 * for missing texts. The same click listener goes to both buttons, so each lambda tells them apart
 * by which. When the activity is no longer alive, nothing is shown and no listener or callback is
 * called.
 */
package arch.talent.permissions.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.R$string;
import arch.talent.permissions.request2.PermissionRequester;
import arch.talent.permissions.request2.RequestStateListener;
import arch.talent.permissions.request2.ResultCallback;

import com.pririvo.app.utils.ActivityUtil;

/**
 * The library's own rationale UI, used until the app sets another PermissionRequester. The
 * rationale dialog's positive button starts the request; the settings dialog's positive button
 * opens Settings, its negative one re-checks the state.
 */
public class RationaleDialogHandler implements PermissionRequester {

    /**
     * Delegates to RationaleBundles with only a title and a rationale; any key it leaves empty
     * makes show fall back to its default string.
     */
    public static Bundle buildSimpleBundle(String title, String rationale) {
        return RationaleBundles.buildBundle(title, null, null, rationale, 0);
    }

    @Override
    public void requestWithListener(@NonNull Activity who, @NonNull RequestStateListener listener, @NonNull PermissionRequest request) {
        // Texts come from getArgs here but from getOptions in requestWithCallback. The positive
        // button starts the request; the negative one, the only other button, finishes it without
        // starting.
        show(who, request.getArgs(), R$string.title_rationale, R$string.rationale_ask, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onRequestStarted(request);
            } else {
                listener.onRequestFinished(request);
            }
        });
    }

    @Override
    public void requestWithCallback(@NonNull Activity who, ResultCallback callback, @NonNull PermissionRequest request) {
        // The positive button reports onPermissionDenied to the callback, and the negative button
        // reports onPermissionGranted.
        show(who, request.getOptions(), R$string.title_settings_dialog, R$string.rationale_ask_again, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                callback.onPermissionDenied(request);
            } else {
                callback.onPermissionGranted(request);
            }
        });
    }

    private static void show(Activity activity, Bundle texts, int titleRes, int rationaleRes,
                             DialogInterface.OnClickListener listener) {
        if (!ActivityUtil.isActivityAlive(activity)) {
            return;
        }
        // A null bundle becomes an empty one, so every lookup below returns null and takes its
        // resource fallback; for example, no key_positive gives the platform OK text.
        Bundle bundle = texts != null ? texts : new Bundle();
        // The dialog is not cancelable, so back or an outside tap can't dismiss it without a
        // button press, and one of the listener's branches always runs once it is shown.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(textOr(activity, bundle.getString("key_title"), titleRes))
                .setMessage(textOr(activity, bundle.getString("key_rationale"), rationaleRes))
                .setPositiveButton(textOr(activity, bundle.getString("key_positive"), android.R.string.ok), listener)
                .setNegativeButton(textOr(activity, bundle.getString("key_negative"), android.R.string.cancel), listener)
                .show();
    }

    private static String textOr(Activity activity, String text, int fallbackRes) {
        return TextUtils.isEmpty(text) ? activity.getString(fallbackRes) : text;
    }
}
