/*
 * Shows a rationale dialog that cannot be cancelled. Its message and button labels come from an
 * optional Bundle, and each falls back to a string resource when missing or empty. The chained
 * setters must run before the first show(), because onCreate reads the Bundle and the askAgain
 * flag only then. Either button passes its which value to the optional listener and dismisses, and
 * the window is four fifths of the screen width.
 */
package com.pririvo.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvo.R;

/**
 * Rationale message dialog.
 */
public class PermissionRationaleDialog extends Dialog implements DialogInterface.OnClickListener{

    private Bundle arguments;
    /**
     * Picks the default message when the Bundle has none: rationale_ask_again when true,
     * rationale_ask otherwise.
     */
    private boolean askAgain = false;
    private LinearLayout titleBar;
    private DialogInterface.OnClickListener clickListener;
    /**
     * This is taken once, when the class loads, from the system display metrics.
     */
    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public PermissionRationaleDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    public PermissionRationaleDialog setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public PermissionRationaleDialog setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PermissionRationaleDialog setAskAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionRationaleDialog setRequestCode(int requestCode) {
        return this;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        if (clickListener != null) {
            clickListener.onClick(di, which);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_rationale);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        titleBar = findViewById(R.id.titleBar);
        TextView rationaleText = (TextView) findViewById(R.id.rationaleMessage);
        TextView positiveButton = (TextView) findViewById(R.id.positiveButton);
        TextView negativeButton = (TextView) findViewById(R.id.negativeButton);

        String positive = null;
        String negative = null;
        String rationale = null;
        // The negative button is shown unless the Bundle turns it off.
        boolean isNeedNegative = true;
        if (arguments != null) {
            positive = arguments.getString("key_positive");
            negative = arguments.getString("key_negative");
            rationale = arguments.getString("key_rationale");
            isNeedNegative = arguments.getBoolean("key_negative", true);
        }

        Context context = getContext();
        // Null and empty both count as missing. For example, a "key_rationale" of "" still shows
        // the resource text picked by askAgain.
        rationale = TextUtils.isEmpty(rationale)?context.getString(askAgain?R.string.rationale_ask_again:R.string.rationale_ask):rationale;
        //设置按钮文字
        positive = TextUtils.isEmpty(positive)?context.getString(R.string.permission_float_btn):positive;
        //使用内部的取消字符串
        negative = TextUtils.isEmpty(negative)?context.getString(R.string.cancel):negative;

        rationaleText.setText(rationale);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        // GONE removes the button from the layout, and no click listener is attached to it.
        if (!isNeedNegative) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setOnClickListener(v -> onClick(PermissionRationaleDialog.this, BUTTON_NEGATIVE));
        }
        // The positive button always gets a listener, so the dialog can always be closed even
        // though it cannot be cancelled.
        positiveButton.setOnClickListener(v -> onClick(PermissionRationaleDialog.this, BUTTON_POSITIVE));

        setupContent();
        Window window = getWindow();
        // Without a window, the sizing is skipped and the layout's own width applies.
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The integer division runs first: 1080/5 = 216, and 216*4 = 864px. Widths that are not
        // multiples of 5 lose up to 4px.
        layoutParams.width = screenWidth/5*4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    private void setupContent() {

    }

}
