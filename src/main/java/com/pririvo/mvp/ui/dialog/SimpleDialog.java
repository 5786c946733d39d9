/*
 * A BaseDialog that adds nothing beyond the base constructor.
 */
package com.pririvo.mvp.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class SimpleDialog extends BaseDialog {
    public SimpleDialog(@NonNull Context context) {
        super(context);
    }
}
