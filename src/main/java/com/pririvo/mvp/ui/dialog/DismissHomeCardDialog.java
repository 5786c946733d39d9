/*
 * Asks the user to confirm removing a home card and shows the card's name inside a formatted
 * title. onCreate inflates the layout and wires the views, so the views exist only after the
 * dialog is shown. The optional HomeCardListener gets onDismissClick from the dismiss button, and
 * onCancelClick from the cancel button or from a system cancel such as the back key.
 */
package com.pririvo.mvp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvo.R;

import java.util.UnknownFormatConversionException;

public class DismissHomeCardDialog extends BaseDialog implements DialogInterface.OnCancelListener {

    private HomeCardListener listener;
    
    String cardName = "";

    public DismissHomeCardDialog(@NonNull Context context,String cardName){
        super(context);
        this.cardName=cardName;
    }

    private TextView titleView;
    private TextView cancelButton;
    private TextView dismissButton;

    private void initViews(){
        titleView = findViewById(R.id.title);
        cancelButton = findViewById(R.id.cancel);
        dismissButton = findViewById(R.id.dismiss);

        setOnCancelListener(this);

        try {
            // The string resource is a format pattern that takes the card name; on an
            // UnknownFormatConversionException the title keeps its text from the layout.
            String title = String.format(getContext().getString(R.string.dialog_dismiss_home_card_des),cardName);
            titleView.setText(title);
        } catch (UnknownFormatConversionException e) {
            e.printStackTrace();
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancelClick();
                // dismiss() does not fire the OnCancelListener, so the listener hears
                // onCancelClick once from this button, not twice.
                DismissHomeCardDialog.this.dismiss();
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDismissClick();
                DismissHomeCardDialog.this.dismiss();
            }
        });
    }

    /**
     * May be called before or after show(), since the click handlers read the field when clicked;
     * with a null listener the buttons just close the dialog.
     */
    public void setActionListener(HomeCardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.listener != null) this.listener.onCancelClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close_home_card);
        this.initViews();
    }
}
