/*
 * Creates a plain Dialog with the BaseDialog theme applied through the constructor.
 */
package com.pririvo.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.pririvo.R;

/**
 * Dialog in the app's BaseDialog style.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }
}
