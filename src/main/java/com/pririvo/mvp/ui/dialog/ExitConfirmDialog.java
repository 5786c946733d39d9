/*
 * Two-button confirmation dialog. Its labels and description come from the feature type and mode
 * given at construction, and its taps and cancellation go to listeners the caller supplies.
 * onCreate inflates the layout, binds the views and then fills in the texts. Cancellation reaches
 * onCancel through the listener the constructor registers. When fromSource is non-empty, showing,
 * cancelling and each button tap log a stats event with fromSource as the "from" value; the event
 * name carries 1 for mode 1 and 2 for any other mode.
 */
package com.pririvo.mvp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririvo.R;
import com.pririvo.analytics.StatsHelper;

public class ExitConfirmDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private TextView rightAction;
    private TextView leftAction;
    private TextView descView;

    /**
     * Receives button taps; it is public and also set through setExitListener, and when it is null
     * the taps only log.
     */
    public HomeCardListener actionListener;
    private CancelCallback cancelCallback;
    /**
     * 1 puts cancel on the left and the stop label on the right; any other value puts stop on the
     * left and the feature action on the right.
     */
    private int mode;
    /**
     * 0 to 4 pick the feature name and action label; any other value falls back to the boost name
     * with the clean action label.
     */
    private int featureType;
    private boolean isScanning;
    private String fromSource;

    private String targetName;
    private String rightActionText;

    private Context appContext;

    public interface CancelCallback {
        void onCancelled();
    }

    public ExitConfirmDialog(@NonNull Context context, String fromSource, boolean isScanning, int mode, int featureType) {
        super(context);
        appContext = context.getApplicationContext();
        this.mode = mode;
        this.featureType = featureType;
        this.isScanning = isScanning;
        this.fromSource = fromSource;
        // Registering itself here routes any cancel of the dialog into onCancel.
        setOnCancelListener(this);
    }

    /**
     * Writes into the views found by bindViews, so it must run after it.
     */
    private void updateTexts() {
        switch (featureType) {
            case 0:
                targetName = appContext.getString(R.string.clean);
                rightActionText = appContext.getString(R.string.dialog_exit_clean_action);
                break;
            case 1:
                targetName = appContext.getString(R.string.boost);
                rightActionText = appContext.getString(R.string.dialog_exit_boost_action);
                break;
            case 2:
                targetName = appContext.getString(R.string.home_battery_saver);
                rightActionText = appContext.getString(R.string.dialog_exit_battery_saver_action);
                break;
            case 3:
                targetName = appContext.getString(R.string.security);
                rightActionText = appContext.getString(R.string.dialog_exit_virus_action);
                break;
            case 4:
                targetName = appContext.getString(R.string.cpu_cooler);
                rightActionText = appContext.getString(R.string.dialog_exit_cpu_action);
                break;
            default:
                targetName = appContext.getString(R.string.boost);
                rightActionText = appContext.getString(R.string.dialog_exit_clean_action);
                break;
        }

        String left, right;
        // For example, mode 1 gives cancel on the left and stop on the right, while mode 0 with
        // featureType 0 gives stop on the left and the clean action label on the right.
        if (mode == 1) {
            left = appContext.getString(R.string.cancel);
            right = appContext.getString(R.string.permission_forcee_stop);
        } else {
            left = appContext.getString(R.string.permission_forcee_stop);
            right = rightActionText;
        }

        rightAction.setText(right);
        leftAction.setText(left);

        String cleaning_des = appContext.getString(R.string.exit_cleaning_des);
        String content;
        // The exit_cleaning_des string is used as a format pattern with the feature name as its
        // argument; it applies in mode 2 or while scanning, otherwise exit_scanning_des is shown
        // unformatted.
        if (mode == 2 || isScanning) {
            content = String.format(cleaning_des, targetName);
        } else {
            content = appContext.getString(R.string.exit_scanning_des);
        }

        descView.setText(content);
    }

    /**
     * Also logs the show event, so it fires once per onCreate.
     */
    private void bindViews() {
        rightAction = findViewById(R.id.tv_dialog_right_actioin);
        leftAction = findViewById(R.id.tv_dialog_left_actioin);
        descView = findViewById(R.id.tv_dialog_exit_des);
        rightAction.setOnClickListener(this);
        leftAction.setOnClickListener(this);
        reportShown();
    }

    /**
     * Nothing is logged when fromSource is null or empty.
     */
    private void reportShown() {
        if(TextUtils.isEmpty(fromSource)){
            return;
        }
        String eventName;
        if(mode == 1){
            eventName = "back_confirm1_show";
        }else{
            eventName = "back_confirm2_show";
        }
        StatsHelper.logLocalKeyValue(appContext, eventName, "from", fromSource);
    }

    public void setExitListener(HomeCardListener listener) {
        this.actionListener = listener;
    }

    public void setExitCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The callback runs even when fromSource is empty; only the logging below depends on it.
        if (null != cancelCallback) {
            cancelCallback.onCancelled();
        }
        if (TextUtils.isEmpty(fromSource)) return;
        String eventName;
        if (mode == 1) {
            eventName = "back_confirm1_cancel";
        } else {
            eventName = "back_confirm2_cancel";
        }
        StatsHelper.logLocalKeyValue(appContext, eventName, "from", fromSource);
    }

    @Override
    public void onClick(View v) {
        // The right button calls onDismissClick and the left calls onCancelClick; no dismiss call
        // is made here. Event names follow the label swap: in mode 1 the right button, which shows
        // stop, logs stop, while in other modes the right logs go and the left logs stop.
        String eventName = null;
        switch (v.getId()) {
            case R.id.tv_dialog_right_actioin:
                if (null != actionListener) {
                    actionListener.onDismissClick();
                }
                if(!TextUtils.isEmpty(fromSource)){
                    if(mode == 1){
                        eventName = "back_confirm1_stop";
                    }else{
                        eventName = "back_confirm2_go";
                    }
                    StatsHelper.logLocalKeyValue(appContext, eventName, "from", fromSource);
                }
                break;
            case R.id.tv_dialog_left_actioin:
                if (null != actionListener) {
                    actionListener.onCancelClick();
                }
                if(!TextUtils.isEmpty(fromSource)) {
                    if(mode == 1){
                        eventName = "back_confirm1_go";
                    }else{
                        eventName = "back_confirm2_stop";
                    }
                    StatsHelper.logLocalKeyValue(appContext, eventName, "from", fromSource);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before bindViews looks them up, and updateTexts needs bound views,
        // so these three steps keep this order.
        setContentView(R.layout.dialog_scaning_exit);
        bindViews();
        updateTexts();
    }


}
