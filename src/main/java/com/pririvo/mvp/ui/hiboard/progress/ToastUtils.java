package com.pririvo.mvp.ui.hiboard.progress;

import android.widget.Toast;

import com.pririvo.App;

/**
 * Short toasts on the application context, for callers that hold no Context of their own.
 */
public class ToastUtils {

    public static void showShortMessage(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastResId(int resId) {
        showShortMessage(App.getContext().getString(resId));
    }
}
