/*
 * Shows a new-feature dialog whose try-now button opens WidgetFunctionActivity. When the dialog is
 * created, it logs a view event, records in AppPreferences that the dialog was shown, sets full
 * width and a light dim, and turns off closing by an outside tap. Each button sets its own flag,
 * logs widget_guide_center_show with status false for close or true for try-now, and then
 * dismisses. isActedOn reports whether either button was used.
 */
package com.ixvoro.filemaster.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvoro.filemaster.widget.WidgetFunctionActivity;
import com.pririvo.analytics.StatsHelper;
import com.pririvo.mvp.ui.dialog.BaseDialog;
import com.pririvo.prefs.AppPreferences;
import com.root.clean.boost.explorer.filemanager.R;

public class WidgetGuideDialog extends BaseDialog implements View.OnClickListener {
private boolean dismissedByClose;
private boolean tryNowClicked;

    private Context context;

    public WidgetGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    private void bindClickListeners() {
        findViewById(R.id.new_feature_widget_dialog_close).setOnClickListener(this);
        findViewById(R.id.widget_try_now).setOnClickListener(this);
    }
    /**
     * Stays false if the dialog closes in any way other than its two buttons.
     */
    public boolean isActedOn() {
        return dismissedByClose || tryNowClicked;
    }
@Override
public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.new_feature_widget_dialog_close) {
        dismissedByClose = true;
        StatsHelper.logEventWithParam(context,"widget_guide_center_show","status",String.valueOf(false));
        dismiss();
    } else if (id == R.id.widget_try_now) {
        tryNowClicked = true;
        // Starts the activity with "guide center" as its source label before logging and
        // dismissing.
        WidgetFunctionActivity.start(context, "guide center");
        StatsHelper.logEventWithParam(context,"widget_guide_center_show","status",String.valueOf(true));
        dismiss();
    }
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_feature_widget_dialog);

                bindClickListeners();

        StatsHelper.logDiscardedEvent(context, "new_feature_pv");
        // Records the dialog as shown on creation, not on a button press, so closing it any other
        // way still counts as shown.
        AppPreferences.markNewFeatureDialogShown(context);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

                    getWindow().setDimAmount(0.3f);

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }


}
