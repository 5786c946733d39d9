/*
 * Shows the rationale step of a permission request and reports the user's choice back to the
 * permission library. requestWithListener picks a dialog from the request's flags and gives it the
 * request's args Bundle. The positive button calls onRequestStarted so the real request goes
 * ahead; any other button ends it with onRequestFinished. requestWithCallback shows the ask-again
 * version of the rationale dialog with the options Bundle and answers through the ResultCallback.
 */
package com.pririvo.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import arch.talent.permissions.PermissionRequest;
import arch.talent.permissions.request2.RequestStateListener;

import com.pririvo.app.utils.ActivityUtil;

import arch.talent.permissions.request2.PermissionRequester;
import arch.talent.permissions.request2.ResultCallback;

public class RationaleDialogHandler implements PermissionRequester {
    @Override
    public void requestWithListener(@NonNull Activity activity, @NonNull RequestStateListener requestListener,
                                    @NonNull PermissionRequest request) {
        Bundle bundle = request.getArgs();
        // The flags are used both as the bit mask tested below and as the code passed to the
        // dialog.
        int requestCode = request.getFlags();
        // Flag bit 1 selects the animated all-files guide dialog, and everything else gets the
        // plain rationale dialog. Bit 1 is set on requests that a registered hook claims.
        if ((requestCode & 1) != 0) {
            // If ActivityUtil reports the activity as not alive, nothing is shown and the listener
            // is never called.
            if (!ActivityUtil.isActivityAlive(activity)) return;
            // open bluray guide dialog
            BlurayGuideDialog dialog = new BlurayGuideDialog(activity, bundle);
            dialog.setClickListener((dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    requestListener.onRequestStarted(request);    //通过,请求权限
                } else {
                    requestListener.onRequestFinished(request);
                }
            });
            dialog.show();
        } else {
            if (!ActivityUtil.isActivityAlive(activity)) return;
            PermissionRationaleDialog dialog = new PermissionRationaleDialog(activity);
            dialog.setArguments(bundle);
            // false makes rationale_ask the default message, while requestWithCallback passes
            // true.
            dialog.setAskAgain(false);
            dialog.setRequestCode(requestCode);
            dialog.setClickListener((dialog12, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    requestListener.onRequestStarted(request);    //通过,请求权限
                } else {
                    requestListener.onRequestFinished(request);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void requestWithCallback(@NonNull Activity activity, ResultCallback resultCallback, @NonNull PermissionRequest request) {
        Bundle options = request.getOptions();
        int requestCode = request.getFlags();
        // This returns before any dialog is made, so the callback gets nothing for a dead
        // activity.
        if (!ActivityUtil.isActivityAlive(activity)) return;
        PermissionRationaleDialog dialog = new PermissionRationaleDialog(activity);
        dialog.setArguments(options);
        // true makes the dialog fall back to the rationale_ask_again text when the options carry
        // no message.
        dialog.setAskAgain(true);
        dialog.setRequestCode(requestCode);
        dialog.setClickListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                resultCallback.onPermissionDenied(request);
            } else {
                resultCallback.onPermissionGranted(request);
            }
        });
        dialog.show();
    }
}
