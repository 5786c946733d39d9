package com.ixvoro.filemaster.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The platform alert dialog builder, under the name the file manager uses.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
