package com.ixvoro.filemaster.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;

import com.ixvoro.filemaster.setting.SettingsActivity;

public class DialogUtils {

    /**
     * Colours an alert dialog's buttons with the accent colour; call it once the dialog shows.
     */
    public static void applyStyle(Dialog dialog) {
        if (!(dialog instanceof AlertDialog)) {
            return;
        }
        int color = SettingsActivity.getAccentColor();
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = ((AlertDialog) dialog).getButton(which);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }
}
