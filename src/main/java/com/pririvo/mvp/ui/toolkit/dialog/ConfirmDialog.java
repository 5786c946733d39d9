/*
 * Shows a confirmation dialog with a description and a confirm button over an inflated layout, and
 * notifies an optional listener when the user confirms. Texts are stored by the constructor and
 * applied only when onCreate inflates the layout and binds the views, so they must be supplied
 * before the dialog is first shown. A null or empty text leaves the layout's own text in place.
 * Touches outside do not close the dialog; either button dismisses it.
 */
package com.pririvo.mvp.ui.toolkit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pririvo.R;

public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {

        void onConfirm();
    }

    private TextView cancelView;
    private TextView confirmView;
    private TextView descriptionView;

    private String description;

    private String confirmText;

    private ConfirmListener listener;
    private Context context;

    public ConfirmDialog(Context context, String description, String confirmText) {
        super(context);
        this.context = context;
        this.description = description;
        this.confirmText = confirmText;
    }

    private void bindViews(View view) {
        cancelView = view.findViewById(R.id.action_cancel_tv);
        confirmView = view.findViewById(R.id.action_confirm_tv);
        descriptionView = view.findViewById(R.id.tv_delete_des);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not a listener is set. The listener is read
                // at click time, so setListener can be called any time before the click.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confim, null);
        bindViews(contentView);
        setContentView(contentView);
    }
}
